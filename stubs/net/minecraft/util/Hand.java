package net.minecraft.util;

/**
 * Minecraft stand-in: the hand an item is held in.
 */
public enum Hand {
  MAIN_HAND, OFF_HAND
}

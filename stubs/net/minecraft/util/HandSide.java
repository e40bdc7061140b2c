package net.minecraft.util;

/**
 * Minecraft stand-in: left or right.
 */
public enum HandSide {
  LEFT, RIGHT;

  public HandSide opposite() {
    return this == LEFT ? RIGHT : LEFT;
  }
}

package net.minecraft.item;

/**
 * Minecraft stand-in: what using an item looks like.
 */
public enum UseAction {
  NONE, EAT, DRINK, BLOCK, BOW, SPEAR, CROSSBOW
}

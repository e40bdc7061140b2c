package net.minecraft.entity;

/**
 * Minecraft stand-in: what moves an entity.
 */
public enum MoverType {
  SELF, PLAYER, PISTON, SHULKER_BOX, SHULKER
}

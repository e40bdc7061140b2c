package net.minecraft.entity;

/**
 * Minecraft stand-in: the body's pose.
 */
public enum Pose {
  STANDING, FALL_FLYING, SLEEPING, SWIMMING, SPIN_ATTACK, CROUCHING, DYING
}

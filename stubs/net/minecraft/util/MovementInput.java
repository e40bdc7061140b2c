package net.minecraft.util;

/**
 * Minecraft stand-in: the player's movement input, set by the host each tick.
 */
public class MovementInput {

  public float moveStrafe;
  public float moveForward;
  public boolean jump;
  public boolean sneaking;

  public boolean isMovingForward() {
    return this.moveForward > 1.0E-5F;
  }
}

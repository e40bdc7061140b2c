package net.minecraft.entity.player;

/**
 * Minecraft stand-in: what a player may do, and its walking speed.
 */
public class PlayerAbilities {

  public boolean isFlying;
  private float walkSpeed = 0.1F;

  public float getWalkSpeed() {
    return this.walkSpeed;
  }

  public void setWalkSpeed(float speed) {
    this.walkSpeed = speed;
  }
}

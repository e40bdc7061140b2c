package net.minecraft.entity;

import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

/**
 * Minecraft stand-in: something in the world with a position and a view direction.
 */
public abstract class Entity {

  public World world;
  private Vector3d positionVec = Vector3d.ZERO;
  public float rotationYaw;
  public float rotationPitch;
  public float prevRotationYaw;
  public float prevRotationPitch;
  public int ticksExisted;

  public Entity(World world) {
    this.world = world;
  }

  public void tick() {
    this.prevRotationYaw = this.rotationYaw;
    this.prevRotationPitch = this.rotationPitch;
    this.ticksExisted++;
  }

  public void setPosition(double x, double y, double z) {
    this.positionVec = new Vector3d(x, y, z);
  }

  public Vector3d getPositionVec() {
    return this.positionVec;
  }

  public double getPosX() {
    return this.positionVec.x;
  }

  public double getPosY() {
    return this.positionVec.y;
  }

  public double getPosZ() {
    return this.positionVec.z;
  }
}

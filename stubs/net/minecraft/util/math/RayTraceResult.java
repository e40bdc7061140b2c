package net.minecraft.util.math;

import net.minecraft.util.math.vector.Vector3d;

/**
 * Minecraft stand-in: what the crosshair points at.
 */
public abstract class RayTraceResult {

  protected final Vector3d hitResult;

  protected RayTraceResult(Vector3d hitVec) {
    this.hitResult = hitVec;
  }

  public Vector3d getHitVec() {
    return this.hitResult;
  }

  public abstract Type getType();

  public enum Type {
    MISS, BLOCK, ENTITY
  }
}

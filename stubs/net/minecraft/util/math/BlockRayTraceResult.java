package net.minecraft.util.math;

import net.minecraft.util.math.vector.Vector3d;

/**
 * Minecraft stand-in: the crosshair on a block face, or on nothing.
 */
public class BlockRayTraceResult extends RayTraceResult {

  private final boolean miss;

  public BlockRayTraceResult(Vector3d hitVec, boolean miss) {
    super(hitVec);
    this.miss = miss;
  }

  @Override
  public Type getType() {
    return this.miss ? Type.MISS : Type.BLOCK;
  }
}

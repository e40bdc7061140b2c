package net.minecraft.util.math;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.vector.Vector3d;

/**
 * Minecraft stand-in: the crosshair on an entity.
 */
public class EntityRayTraceResult extends RayTraceResult {

  private final Entity entity;

  public EntityRayTraceResult(Entity entity, Vector3d hitVec) {
    super(hitVec);
    this.entity = entity;
  }

  public Entity getEntity() {
    return this.entity;
  }

  @Override
  public Type getType() {
    return Type.ENTITY;
  }
}

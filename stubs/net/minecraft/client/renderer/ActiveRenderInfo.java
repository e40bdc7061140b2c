package net.minecraft.client.renderer;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;

/**
 * Minecraft stand-in: the camera, at the eye of the entity it looks through; its height eases
 * towards the eye height each tick.
 */
public class ActiveRenderInfo {

  private Entity renderViewEntity;
  private Vector3d pos = Vector3d.ZERO;
  private float height;
  private float previousHeight;

  /**
   * Takes no rotation or third-person arguments, unlike Minecraft's update, so the camera stays at
   * the eye and no view direction is set.
   */
  public void update(Entity renderViewEntity, float partialTicks) {
    if (this.renderViewEntity != renderViewEntity) {
      this.renderViewEntity = renderViewEntity;
      this.height = this.previousHeight = renderViewEntity.getEyeHeight();
    }
    this.pos = new Vector3d(MathHelper.lerp(partialTicks, renderViewEntity.prevPosX, renderViewEntity.getPosX()),
        MathHelper.lerp(partialTicks, renderViewEntity.prevPosY, renderViewEntity.getPosY())
            + MathHelper.lerp(partialTicks, this.previousHeight, this.height),
        MathHelper.lerp(partialTicks, renderViewEntity.prevPosZ, renderViewEntity.getPosZ()));
  }

  public void interpolateHeight() {
    if (this.renderViewEntity != null) {
      this.previousHeight = this.height;
      this.height += (this.renderViewEntity.getEyeHeight() - this.height) * 0.5F;
    }
  }

  public Vector3d getProjectedView() {
    return this.pos;
  }

  public Entity getRenderViewEntity() {
    return this.renderViewEntity;
  }
}

/*
 * Only players get a renderer here; other entities get null and are skipped, while Minecraft has
 * one per entity type and also draws shadows and fire.
 */
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3f;

/**
 * Minecraft stand-in: the camera's orientation, taken from the entity it looks through, and the
 * renderers of the entities (players here).
 */
public class EntityRendererManager {

  private final PlayerRenderer playerRenderer = new PlayerRenderer(this, false);
  private Quaternion cameraOrientation = new Quaternion(0, 0, 0, 1);

  public void cacheActiveRenderInfo(Entity viewer) {
    this.cameraOrientation = Vector3f.YP.rotationDegrees(-viewer.rotationYaw)
        .multiply(Vector3f.XP.rotationDegrees(viewer.rotationPitch));
  }

  public Quaternion getCameraOrientation() {
    return this.cameraOrientation;
  }

  @SuppressWarnings("unchecked")
  public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
    return entity instanceof AbstractClientPlayerEntity ? (EntityRenderer<? super T>) (EntityRenderer<?>) this.playerRenderer : null;
  }

  /** Draws the entity at its offset from the camera. */
  public <E extends Entity> void renderEntityStatic(E entity, double x, double y, double z, float rotationYaw,
      float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
    EntityRenderer<? super E> renderer = this.getRenderer(entity);
    if (renderer != null) {
      matrixStack.push();
      matrixStack.translate(x, y, z);
      renderer.render(entity, rotationYaw, partialTicks, matrixStack, buffer, packedLight);
      matrixStack.pop();
    }
  }
}

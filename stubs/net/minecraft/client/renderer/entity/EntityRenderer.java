/*
 * render draws nothing; Minecraft's also draws name tags.
 */
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.entity.Entity;

/**
 * Minecraft stand-in: draws one kind of entity.
 */
public abstract class EntityRenderer<T extends Entity> {

  protected final EntityRendererManager renderManager;

  protected EntityRenderer(EntityRendererManager renderManager) {
    this.renderManager = renderManager;
  }

  public void render(T entityIn, float entityYaw, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn,
      int packedLightIn) {
  }
}

package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.entity.Entity;

/**
 * Minecraft stand-in: something drawn over an entity's model.
 */
public abstract class LayerRenderer<T extends Entity, M extends EntityModel<T>> {

  private final IEntityRenderer<T, M> entityRenderer;

  public LayerRenderer(IEntityRenderer<T, M> entityRendererIn) {
    this.entityRenderer = entityRendererIn;
  }

  public M getEntityModel() {
    return this.entityRenderer.getEntityModel();
  }

  public abstract void render(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn, T entitylivingbaseIn,
      float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch);
}

/*
 * Minecraft also poses the model from limb swing and head angles before drawing. Here no pose is
 * set, and layers get zero limb swing and head yaw.
 */
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.math.vector.Vector3f;

/**
 * Minecraft stand-in: draws a living entity's model turned by its body yaw, then its layers.
 */
public abstract class LivingRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
    implements IEntityRenderer<T, M> {

  protected M entityModel;
  protected final List<LayerRenderer<T, M>> layerRenderers = new ArrayList<>();

  public LivingRenderer(EntityRendererManager renderManager, M entityModel) {
    super(renderManager);
    this.entityModel = entityModel;
  }

  public final boolean addLayer(LayerRenderer<T, M> layer) {
    return this.layerRenderers.add(layer);
  }

  @Override
  public M getEntityModel() {
    return this.entityModel;
  }

  @Override
  public void render(T entityIn, float entityYaw, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn,
      int packedLightIn) {
    matrixStackIn.push();
    matrixStackIn.rotate(Vector3f.YP.rotationDegrees(180.0F - entityIn.renderYawOffset));
    matrixStackIn.scale(-1.0F, -1.0F, 1.0F);
    matrixStackIn.translate(0.0D, -1.501F, 0.0D);
    this.entityModel.render(matrixStackIn, null, packedLightIn, 0, 1.0F, 1.0F, 1.0F, 1.0F);
    for (LayerRenderer<T, M> layer : this.layerRenderers) {
      layer.render(matrixStackIn, bufferIn, packedLightIn, entityIn, 0.0F, 0.0F, partialTicks, entityIn.ticksExisted,
          0.0F, entityIn.rotationPitch);
    }
    matrixStackIn.pop();
  }
}

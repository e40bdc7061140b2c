/*
 * Items sit at the part's pivot here; Minecraft also moves to a random point in a random box and
 * maps the randoms to -1..1.
 */
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.Random;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;

/**
 * Minecraft stand-in: draws things stuck in a body, each on a random part of the model.
 */
public abstract class StuckInBodyLayer<T extends LivingEntity, M extends PlayerModel<T>> extends LayerRenderer<T, M> {

  public StuckInBodyLayer(LivingRenderer<T, M> renderer) {
    super(renderer);
  }

  protected abstract int func_225631_a_(T entity);

  protected abstract void func_225632_a_(MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight, Entity entity,
      float x, float y, float z, float partialTicks);

  @Override
  public void render(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn, T entityIn, float limbSwing,
      float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
    int count = this.func_225631_a_(entityIn);
    Random random = new Random(entityIn.getEntityId());
    for (int index = 0; index < count; ++index) {
      matrixStackIn.push();
      ModelRenderer part = this.getEntityModel().getRandomModelRenderer(random);
      part.translateRotate(matrixStackIn);
      this.func_225632_a_(matrixStackIn, bufferIn, packedLightIn, entityIn, random.nextFloat(), random.nextFloat(),
          random.nextFloat(), partialTicks);
      matrixStackIn.pop();
    }
  }
}

/*
 * smallArms is ignored, so both arms stay four pixels wide; Minecraft makes slim arms three wide
 * and adds headwear, jacket, sleeve and trouser parts.
 */
package net.minecraft.client.renderer.entity.model;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;

/**
 * Minecraft stand-in: a player's model: head, body, two arms and two legs, one box each.
 */
public class PlayerModel<T extends LivingEntity> extends EntityModel<T> {

  public final ModelRenderer bipedHead = new ModelRenderer("head").addBox(-4, -8, -4, 8, 8, 8);
  public final ModelRenderer bipedBody = new ModelRenderer("body").addBox(-4, 0, -2, 8, 12, 4);
  public final ModelRenderer bipedRightArm = new ModelRenderer("right_arm").addBox(-3, -2, -2, 4, 12, 4);
  public final ModelRenderer bipedLeftArm = new ModelRenderer("left_arm").addBox(-1, -2, -2, 4, 12, 4);
  public final ModelRenderer bipedRightLeg = new ModelRenderer("right_leg").addBox(-2, 0, -2, 4, 12, 4);
  public final ModelRenderer bipedLeftLeg = new ModelRenderer("left_leg").addBox(-2, 0, -2, 4, 12, 4);
  private final List<ModelRenderer> parts = Arrays.asList(this.bipedHead, this.bipedBody, this.bipedRightArm,
      this.bipedLeftArm, this.bipedRightLeg, this.bipedLeftLeg);

  public PlayerModel(boolean smallArms) {
    this.bipedRightArm.setRotationPoint(-5, 2, 0);
    this.bipedLeftArm.setRotationPoint(5, 2, 0);
    this.bipedRightLeg.setRotationPoint(-1.9F, 12, 0);
    this.bipedLeftLeg.setRotationPoint(1.9F, 12, 0);
  }

  public ModelRenderer getRandomModelRenderer(Random randomIn) {
    return this.parts.get(randomIn.nextInt(this.parts.size()));
  }

  @Override
  public void render(MatrixStack matrixStackIn, IVertexBuilder bufferIn, int packedLightIn, int packedOverlayIn,
      float red, float green, float blue, float alpha) {
    for (ModelRenderer part : this.parts) {
      part.render(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, red, green, blue, alpha);
    }
  }
}

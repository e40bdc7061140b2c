/*
 * Draws the objects stuck in a living entity's body onto visible, non-empty parts of the player
 * model. The object count comes from func_225631_a_. A Random seeded with the entity id then picks
 * a model part, a cube in that part and a point inside the cube, so placements repeat from frame
 * to frame. Each object is drawn by func_225632_a_ inside its own push/pop pair on the matrix
 * stack.
 */
package net.draravo.core.asm.version_116.client.renderer.layers;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.Random;

import net.draravo.core_implementation.mc116.client.renderer.renderer.model.LabyModModelRenderer;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.layers.StuckInBodyLayer;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.math.MathHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(StuckInBodyLayer.class)
public abstract class MixinStuckInBodyLayer<T extends LivingEntity, M extends PlayerModel<T>> extends LayerRenderer<T, M> {

    public MixinStuckInBodyLayer(IEntityRenderer entityRendererIn) {
        super(entityRendererIn);
    }

    @Shadow
    protected abstract int func_225631_a_(LivingEntity entity);

    @Shadow
    protected abstract void func_225632_a_(MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight, Entity entity, float x, float y, float z, float partialTicks);

    @Override
    @Overwrite
    public void render(
            MatrixStack matrixStackIn,
            IRenderTypeBuffer bufferIn,
            int packedLightIn,
            LivingEntity entityIn,
            float limbSwing,
            float limbSwingAmount,
            float partialTicks,
            float ageInTicks,
            float netHeadYaw,
            float headPitch
    ) {
        int count = this.func_225631_a_(entityIn);
        // Seeding with the entity id makes an entity's objects land on the same spots each frame,
        // as long as the same draws happen in the same order.
        Random random = new Random(entityIn.getEntityId());
        if (count > 0) {
            for (int index = 0; index < count; ++index) {
                ModelRenderer modelRenderer = ((PlayerModel)this.getEntityModel()).getRandomModelRenderer(random);
                // The cast works because MixinModelRenderer adds its interface to every
                // ModelRenderer.
                LabyModModelRenderer labyModModelRenderer = (LabyModModelRenderer) modelRenderer;

                // Hidden parts and parts with no cubes are skipped before the push, so no pop is
                // owed. The size check also keeps nextInt from getting 0, which would throw. A
                // skipped pass still counts toward count, so fewer than count objects can be
                // drawn.
                if(!(modelRenderer.showModel) || labyModModelRenderer.getCubes().size() == 0) continue;

                matrixStackIn.push();

                ModelRenderer.ModelBox modelbox = labyModModelRenderer.getCubes().get(random.nextInt(labyModModelRenderer.getCubes().size()));

                modelRenderer.translateRotate(matrixStackIn);

                float randomX = random.nextFloat();
                float randomY = random.nextFloat();
                float randomZ = random.nextFloat();

                // lerp picks a point between the cube's two corners, and dividing by 16 turns
                // model pixels into block units. For example, posX1 -4, posX2 4 and randomX 0.25
                // give -2, then an offset of -0.125.
                float offsetX = MathHelper.lerp(randomX, modelbox.posX1, modelbox.posX2) / 16.0F;
                float offsetY = MathHelper.lerp(randomY, modelbox.posY1, modelbox.posY2) / 16.0F;
                float offsetZ = MathHelper.lerp(randomZ, modelbox.posZ1, modelbox.posZ2) / 16.0F;
                matrixStackIn.translate(offsetX, offsetY, offsetZ);

                // Maps each fraction from the range 0..1 onto 1..-1, so 0.25 becomes 0.5. These
                // become the direction arguments for func_225632_a_.
                randomX = -1.0F * (randomX * 2.0F - 1.0F);
                randomY = -1.0F * (randomY * 2.0F - 1.0F);
                randomZ = -1.0F * (randomZ * 2.0F - 1.0F);

                this.func_225632_a_(matrixStackIn, bufferIn, packedLightIn, entityIn, randomX, randomY, randomZ, partialTicks);
                // Undoes this object's translate and rotate so they don't carry into the next
                // object.
                matrixStackIn.pop();
            }
        }
    }

}

/*
 * Records an arrow's screen point and random numbers; Minecraft draws an arrow model turned by
 * them.
 */
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import standin.Recorder;

/**
 * Minecraft stand-in: the arrows stuck in a body; each is recorded where it is drawn.
 */
public class ArrowLayer<T extends LivingEntity, M extends PlayerModel<T>> extends StuckInBodyLayer<T, M> {

  public ArrowLayer(LivingRenderer<T, M> renderer) {
    super(renderer);
  }

  @Override
  protected int func_225631_a_(T entity) {
    return entity.getArrowCountInEntity();
  }

  @Override
  protected void func_225632_a_(MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight, Entity entity, float x,
      float y, float z, float partialTicks) {
    float[] at = AbstractGui.toScreen(matrixStack, 0, 0);
    Recorder.draw(String.format("arrow at %.2f,%.2f pointing %.2f,%.2f,%.2f", at[0], at[1], x, y, z));
  }
}

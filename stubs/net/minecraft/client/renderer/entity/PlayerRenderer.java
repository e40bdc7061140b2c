package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import standin.Recorder;

/**
 * Minecraft stand-in: draws a player; records the player at the transformed origin.
 */
public class PlayerRenderer {

  protected final EntityRendererManager renderManager;
  private final boolean smallArms;

  public PlayerRenderer(EntityRendererManager renderManager, boolean smallArms) {
    this.renderManager = renderManager;
    this.smallArms = smallArms;
  }

  public void render(AbstractClientPlayerEntity entity, float entityYaw, float partialTicks, MatrixStack matrixStack,
      IRenderTypeBuffer buffer, int packedLight) {
    float[] at = AbstractGui.toScreen(matrixStack, 0, 0);
    Recorder.draw(String.format("player %s%s at %.0f,%.0f", entity.getScoreboardName(), this.smallArms ? " (slim)" : "",
        at[0], at[1]));
  }
}

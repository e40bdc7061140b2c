package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.widget.Widget;

/**
 * Minecraft stand-in: the in-game overlay drawn over the world each frame (hotbar and crosshair).
 */
public class IngameGui extends AbstractGui {

  protected final Minecraft mc;
  protected int scaledWidth;
  protected int scaledHeight;

  public IngameGui(Minecraft mc) {
    this.mc = mc;
  }

  public void renderIngameGui(MatrixStack matrixStack, float partialTicks) {
    this.scaledWidth = this.mc.getMainWindow().getScaledWidth();
    this.scaledHeight = this.mc.getMainWindow().getScaledHeight();
    this.renderHotbar(partialTicks, matrixStack);
    this.func_238456_d_(matrixStack);
  }

  protected void renderHotbar(float partialTicks, MatrixStack matrixStack) {
    this.mc.getTextureManager().bindTexture(Widget.WIDGETS_LOCATION);
    int center = this.scaledWidth / 2;
    this.blit(matrixStack, center - 91, this.scaledHeight - 22, 0, 0, 182, 22);
  }

  /** Draws the crosshair. */
  private void func_238456_d_(MatrixStack matrixStack) {
    this.mc.getTextureManager().bindTexture(GUI_ICONS_LOCATION);
    this.blit(matrixStack, (this.scaledWidth - 15) / 2, (this.scaledHeight - 15) / 2, 0, 0, 15, 15);
  }

  public void tick() {
  }
}

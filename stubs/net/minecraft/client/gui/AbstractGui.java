package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.platform.GlStateManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.util.ResourceLocation;
import standin.Recorder;

/**
 * Minecraft stand-in: the drawing helpers of every GUI element; they record what they draw at its
 * screen position.
 */
public abstract class AbstractGui {

  public static final ResourceLocation BACKGROUND_LOCATION = new ResourceLocation("textures/gui/options_background.png");
  public static final ResourceLocation STATS_ICON_LOCATION = new ResourceLocation("textures/gui/container/stats_icons.png");
  public static final ResourceLocation GUI_ICONS_LOCATION = new ResourceLocation("textures/gui/icons.png");

  private int blitOffset;

  /** The point (x, y) after the matrix stack's and the legacy matrix's transforms. */
  public static float[] toScreen(MatrixStack matrixStack, float x, float y) {
    float[] point = matrixStack.getLast().getMatrix().transform(x, y, 0);
    return GlStateManager.getMatrix().transform(point[0], point[1], point[2]);
  }

  public static void fill(MatrixStack matrixStack, int minX, int minY, int maxX, int maxY, int color) {
    float[] from = toScreen(matrixStack, Math.min(minX, maxX), Math.min(minY, maxY));
    float[] to = toScreen(matrixStack, Math.max(minX, maxX), Math.max(minY, maxY));
    Recorder.draw(String.format("rect %.0f,%.0f to %.0f,%.0f color %08x", from[0], from[1], to[0], to[1], color));
  }

  protected void fillGradient(MatrixStack matrixStack, int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
    float[] from = toScreen(matrixStack, x1, y1);
    float[] to = toScreen(matrixStack, x2, y2);
    Recorder.draw(String.format("gradient %.0f,%.0f to %.0f,%.0f color %08x to %08x", from[0], from[1], to[0], to[1],
        colorFrom, colorTo));
  }

  public static void blit(MatrixStack matrixStack, int x, int y, float u, float v, int width, int height,
      int textureWidth, int textureHeight) {
    float[] at = toScreen(matrixStack, x, y);
    // Records the texture region but ignores textureWidth and textureHeight, which Minecraft uses
    // to turn u and v into texture coordinates.
    Recorder.draw(String.format("texture %s at %.0f,%.0f size %dx%d from %.0f,%.0f", TextureManager.getBound(),
        at[0], at[1], width, height, u, v));
  }

  public static void blit(MatrixStack matrixStack, int x, int y, int width, int height, float u, float v, int uWidth,
      int vHeight, int textureWidth, int textureHeight) {
    float[] at = toScreen(matrixStack, x, y);
    Recorder.draw(String.format("texture %s at %.0f,%.0f size %dx%d from %.0f,%.0f size %dx%d", TextureManager.getBound(),
        at[0], at[1], width, height, u, v, uWidth, vHeight));
  }

  public void blit(MatrixStack matrixStack, int x, int y, int u, int v, int width, int height) {
    // Ignores blitOffset; Minecraft's version draws at that depth.
    blit(matrixStack, x, y, u, v, width, height, 256, 256);
  }

  public static void drawString(MatrixStack matrixStack, FontRenderer font, String text, int x, int y, int color) {
    font.drawStringWithShadow(matrixStack, text, x, y, color);
  }

  public static void drawCenteredString(MatrixStack matrixStack, FontRenderer font, String text, int x, int y, int color) {
    // Halves the width as a float: width 15 at x 100 starts at 92.5, where Minecraft's integer
    // halving gives 93.
    font.drawStringWithShadow(matrixStack, text, x - font.getStringWidth(text) / 2.0F, y, color);
  }

  public int getBlitOffset() {
    return this.blitOffset;
  }

  public void setBlitOffset(int blitOffset) {
    this.blitOffset = blitOffset;
  }
}

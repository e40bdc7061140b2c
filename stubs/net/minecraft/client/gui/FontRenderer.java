package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.platform.GlStateManager;
import net.minecraft.util.IReorderingProcessor;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.ITextProperties;
import standin.Recorder;

/**
 * Minecraft stand-in: a fixed-width font (6 px a character, 4 for a space, none for a "§x" format
 * code) that records the text it draws at its screen position.
 */
public class FontRenderer {

  public final int FONT_HEIGHT = 9;

  public int getStringWidth(String text) {
    int width = 0;
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c == '\u00a7') {
        i++;
      } else {
        // Every character but a space counts 6; Minecraft takes each glyph's own width, so "ab c"
        // measures 22 here whatever the font.
        width += c == ' ' ? 4 : 6;
      }
    }
    return width;
  }

  public int getStringPropertyWidth(ITextProperties text) {
    return this.getStringWidth(text.getString());
  }

  public int drawString(MatrixStack matrixStack, String text, float x, float y, int color) {
    return this.draw(matrixStack, text, x, y, color, false);
  }

  public int drawStringWithShadow(MatrixStack matrixStack, String text, float x, float y, int color) {
    return this.draw(matrixStack, text, x, y, color, true);
  }

  public int func_243248_b(MatrixStack matrixStack, ITextComponent text, float x, float y, int color) {
    return this.draw(matrixStack, text.getString(), x, y, color, false);
  }

  public int func_243246_a(MatrixStack matrixStack, ITextComponent text, float x, float y, int color) {
    return this.draw(matrixStack, text.getString(), x, y, color, true);
  }

  public int func_238422_b_(MatrixStack matrixStack, IReorderingProcessor text, float x, float y, int color) {
    return this.draw(matrixStack, text.getText(), x, y, color, false);
  }

  private int draw(MatrixStack matrixStack, String text, float x, float y, int color, boolean shadow) {
    float[] at = AbstractGui.toScreen(matrixStack, x, y);
    Recorder.draw(String.format("text \"%s\" at %.0f,%.0f color %06x%s", text, at[0], at[1], color & 0xFFFFFF,
        shadow ? " shadow" : ""));
    GlStateManager.enable("texture");
    return (int) x + this.getStringWidth(text) + (shadow ? 1 : 0);
  }
}

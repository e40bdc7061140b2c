/*
 * Draws text, rectangles and textures in scaled GUI coordinates through the game's font renderer
 * and the AbstractGui fill and blit helpers. Calls that take no matrix stack pass a new
 * MatrixStack, so the caller's transforms do not apply. Text is drawn with a shadow in white, and
 * colour codes inside the text can change that.
 */
package net.draravo.utils;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;

/**
 * Drawing helpers in GUI coordinates; the calls without a matrix stack draw untransformed.
 */
public class DrawUtils {

  private static FontRenderer font() {
    return Minecraft.getInstance().fontRenderer;
  }

  public int getWidth() {
    return Minecraft.getInstance().getMainWindow().getScaledWidth();
  }

  public int getHeight() {
    return Minecraft.getInstance().getMainWindow().getScaledHeight();
  }

  public int getStringWidth(String text) {
    return font().getStringWidth(text);
  }

  /** The longest start of the text that fits the width. */
  public String trimStringToWidth(String text, int width) {
    String trimmed = text;
    // Drops one character from the end at a time and measures the text again after each drop. This
    // costs one width call per removed character. If even the first character is wider than width,
    // the result is the empty string.
    while (!trimmed.isEmpty() && this.getStringWidth(trimmed) > width) {
      trimmed = trimmed.substring(0, trimmed.length() - 1);
    }
    return trimmed;
  }

  /** The text broken into lines of at most the width, at spaces where it can. */
  public List<String> listFormattedStringToWidth(String text, int width) {
    List<String> lines = new ArrayList<>();
    String line = "";
    // A word is always put on an empty line, even when it is too wide. The inner loop below then
    // cuts such a line into pieces that fit. For example, with width 20 and the words "ab" and
    // "cd" each 12 wide, "ab cd" is too wide, so "ab" is stored and "cd" starts the next line.
    for (String word : text.split(" ")) {
      String next = line.isEmpty() ? word : line + " " + word;
      if (this.getStringWidth(next) <= width || line.isEmpty()) {
        line = next;
      } else {
        lines.add(line);
        line = word;
      }
      // The length check stops the loop when only a single character is left that is still too
      // wide, so that character stays as a line of its own.
      while (this.getStringWidth(line) > width && line.length() > 1) {
        String part = this.trimStringToWidth(line, width);
        lines.add(part);
        line = line.substring(part.length());
      }
    }
    // The last line is added even when it is empty, so empty text yields a list with one empty
    // string.
    lines.add(line);
    return lines;
  }

  public void drawString(String text, double x, double y) {
    font().drawStringWithShadow(new MatrixStack(), text, (float) x, (float) y, 0xFFFFFF);
  }

  public void drawString(MatrixStack matrixStack, String text, double x, double y) {
    font().drawStringWithShadow(matrixStack, text, (float) x, (float) y, 0xFFFFFF);
  }

  public void drawRightString(String text, double x, double y) {
    this.drawString(text, x - this.getStringWidth(text), y);
  }

  public void drawCenteredString(String text, double x, double y) {
    // Half the measured width is subtracted from x. For example, text 40 wide centred at x 100
    // starts at 80.
    this.drawString(text, x - this.getStringWidth(text) / 2.0D, y);
  }

  public void drawCenteredString(String text, double x, double y, double size) {
    this.drawCenteredString(new MatrixStack(), text, x, y, size);
  }

  /**
   * The push and pop keep the translate and scale from leaking into later drawing on the same
   * stack. The text is drawn at minus half its unscaled width after scaling, so it stays centred
   * on x. For example, text 40 wide at size 2 spans x - 40 to x + 40 on screen.
   */
  public void drawCenteredString(MatrixStack matrixStack, String text, double x, double y, double size) {
    matrixStack.push();
    matrixStack.translate(x, y, 0.0D);
    matrixStack.scale((float) size, (float) size, 1.0F);
    font().drawStringWithShadow(matrixStack, text, -this.getStringWidth(text) / 2.0F, 0.0F, 0xFFFFFF);
    matrixStack.pop();
  }

  public void drawRect(double left, double top, double right, double bottom, int color) {
    AbstractGui.fill(new MatrixStack(), (int) left, (int) top, (int) right, (int) bottom, color);
  }

  public void drawRectangle(double left, double top, double right, double bottom, int color) {
    this.drawRect(left, top, right, bottom, color);
  }

  /**
   * The top and bottom bars span the full width. The side bars only fill the space between them,
   * so the corners are not drawn twice, which matters for translucent colours.
   */
  public void drawRectBorder(double left, double top, double right, double bottom, int color, double thickness) {
    this.drawRect(left, top, right, top + thickness, color);
    this.drawRect(left, bottom - thickness, right, bottom, color);
    this.drawRect(left, top + thickness, left + thickness, bottom - thickness, color);
    this.drawRect(right - thickness, top + thickness, right, bottom - thickness, color);
  }

  /** The whole bound texture, of the image's size, drawn scaled into the width and height. */
  public void drawTexture(double x, double y, double imageWidth, double imageHeight, double maxWidth, double maxHeight) {
    this.drawTexture(x, y, 0, 0, imageWidth, imageHeight, maxWidth, maxHeight);
  }

  /** A part of the bound 256 x 256 texture drawn scaled into the width and height. */
  public void drawTexture(double x, double y, double textureX, double textureY, double textureWidth,
      double textureHeight, double width, double height) {
    // The texture is taken to be 256 by 256. The textureWidth by textureHeight region at textureX,
    // textureY is stretched to width by height on screen.
    AbstractGui.blit(new MatrixStack(), (int) x, (int) y, (int) width, (int) height, (float) textureX, (float) textureY,
        (int) textureWidth, (int) textureHeight, 256, 256);
  }
}

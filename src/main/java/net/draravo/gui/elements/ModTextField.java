/*
 * Holds a string of at most maxStringLength characters, drawn on an optional black box with a
 * trailing underscore while focused. A click sets focus by hit-testing the box, and
 * textboxKeyTyped edits the text only while focused. Every edit passes through setText, which cuts
 * off anything past the limit.
 */
package net.draravo.gui.elements;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.draravo.utils.ModColor;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;
import org.lwjgl.glfw.GLFW;

/**
 * A one-line text input: focused by a click, typed into while focused.
 */
public class ModTextField {

  private final FontRenderer font;
  public int xPosition;
  public int yPosition;
  public int width;
  public int height;
  private String text = "";
  private int maxStringLength = 32;
  private boolean blackBox = true;
  private boolean focused;

  public ModTextField(int id, FontRenderer font, int x, int y, int width, int height) {
    this.font = font;
    this.xPosition = x;
    this.yPosition = y;
    this.width = width;
    this.height = height;
  }

  /**
   * A lower limit cuts existing text only at the next setText.
   */
  public void setMaxStringLength(int maxStringLength) {
    this.maxStringLength = maxStringLength;
  }

  public void setBlackBox(boolean blackBox) {
    this.blackBox = blackBox;
  }

  public String getText() {
    return this.text;
  }

  public void setText(String text) {
    // With limit 32, a 40-character string keeps its first 32 characters. A null text throws
    // NullPointerException.
    this.text = text.length() > this.maxStringLength ? text.substring(0, this.maxStringLength) : text;
  }

  public void drawTextBox() {
    // A fresh MatrixStack starts with no transform, so the positions are used exactly as given.
    MatrixStack matrixStack = new MatrixStack();
    if (this.blackBox) {
      AbstractGui.fill(matrixStack, this.xPosition, this.yPosition, this.xPosition + this.width, this.yPosition + this.height,
          ModColor.toRGB(0, 0, 0, 255));
    }
    // Text is 8 pixels tall, so (height - 8) / 2 centers it. For example, height 20 draws it 6
    // pixels below the top.
    this.font.drawStringWithShadow(matrixStack, this.text + (this.focused ? "_" : ""), this.xPosition + 2,
        this.yPosition + (this.height - 8) / 2.0F, 0xE0E0E0);
  }

  public boolean mouseClicked(int mouseX, int mouseY, int mouseButton) {
    // Any click outside the box clears focus, so clicking elsewhere ends typing.
    this.focused = mouseX >= this.xPosition && mouseX < this.xPosition + this.width && mouseY >= this.yPosition
        && mouseY < this.yPosition + this.height;
    return this.focused;
  }

  /** Types the character, or deletes the last one for backspace, while focused. */
  public boolean textboxKeyTyped(char typedChar, int keyCode) {
    if (!this.focused) {
      return false;
    }
    if (keyCode == GLFW.GLFW_KEY_BACKSPACE) {
      // Backspace on empty text leaves it empty.
      this.setText(this.text.isEmpty() ? "" : this.text.substring(0, this.text.length() - 1));
    } else if (typedChar >= ' ' && typedChar != 127 && typedChar != '\u00a7') {
      this.setText(this.text + typedChar);
    }
    // While focused, every key returns true, even ignored ones, which marks it as handled.
    return true;
  }
}

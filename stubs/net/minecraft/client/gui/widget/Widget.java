package net.minecraft.client.gui.widget;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;

/**
 * Minecraft stand-in: a clickable element of a screen.
 */
public abstract class Widget extends AbstractGui {

  public static final ResourceLocation WIDGETS_LOCATION = new ResourceLocation("textures/gui/widgets.png");

  public int x;
  public int y;
  protected int width;
  protected int height;
  private ITextComponent message;
  public boolean active = true;
  public boolean visible = true;

  public Widget(int x, int y, int width, int height, ITextComponent message) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.message = message;
  }

  public void render(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
    if (this.visible) {
      this.renderButton(matrixStack, mouseX, mouseY, partialTicks);
    }
  }

  public void renderButton(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
    Minecraft minecraft = Minecraft.getInstance();
    minecraft.getTextureManager().bindTexture(WIDGETS_LOCATION);
    boolean hovered = this.isMouseOver(mouseX, mouseY);
    // Hover here comes only from the mouse position; Minecraft also treats a keyboard-focused
    // widget as hovered and blends by the widget's alpha.
    int v = 46 + (!this.active ? 0 : hovered ? 2 : 1) * 20;
    this.blit(matrixStack, this.x, this.y, 0, v, this.width / 2, this.height);
    this.blit(matrixStack, this.x + this.width / 2, this.y, 200 - this.width / 2, v, this.width / 2, this.height);
    drawCenteredString(matrixStack, minecraft.fontRenderer, this.message.getString(), this.x + this.width / 2,
        this.y + (this.height - 8) / 2, this.active ? 0xFFFFFF : 0xA0A0A0);
  }

  public boolean isMouseOver(double mouseX, double mouseY) {
    return this.active && this.visible && mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width
        && mouseY < this.y + this.height;
  }

  public boolean mouseClicked(double mouseX, double mouseY, int button) {
    if (button == 0 && this.isMouseOver(mouseX, mouseY)) {
      // Minecraft plays the button click sound before onClick; this stub plays none.
      this.onClick(mouseX, mouseY);
      return true;
    }
    return false;
  }

  public void onClick(double mouseX, double mouseY) {
  }

  public ITextComponent getMessage() {
    return this.message;
  }

  public void setMessage(ITextComponent message) {
    this.message = message;
  }

  public int getWidth() {
    return this.width;
  }
}

package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.util.text.ITextComponent;
import org.lwjgl.glfw.GLFW;

/**
 * Minecraft stand-in: a screen with buttons, opened with Minecraft.displayGuiScreen.
 */
public abstract class Screen extends AbstractGui {

  protected final ITextComponent title;
  protected final List<Widget> buttons = new ArrayList<>();
  protected Minecraft minecraft;
  protected FontRenderer font;
  public int width;
  public int height;

  protected Screen(ITextComponent title) {
    this.title = title;
  }

  public List<Widget> children() {
    return this.buttons;
  }

  public ITextComponent getTitle() {
    return this.title;
  }

  public void render(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
    for (Widget button : this.buttons) {
      button.render(matrixStack, mouseX, mouseY, partialTicks);
    }
  }

  public void init(Minecraft minecraft, int width, int height) {
    this.minecraft = minecraft;
    this.font = minecraft.fontRenderer;
    this.width = width;
    this.height = height;
    this.buttons.clear();
    this.init();
  }

  protected void init() {
  }

  protected <T extends Widget> T addButton(T button) {
    this.buttons.add(button);
    return button;
  }

  public void tick() {
  }

  public void onClose() {
    this.minecraft.displayGuiScreen(null);
  }

  public void renderBackground(MatrixStack matrixStack) {
    this.renderBackground(matrixStack, 0);
  }

  public void renderBackground(MatrixStack matrixStack, int vOffset) {
    if (this.minecraft.world != null) {
      this.fillGradient(matrixStack, 0, 0, this.width, this.height, -1072689136, -804253680);
    } else {
      this.minecraft.getTextureManager().bindTexture(BACKGROUND_LOCATION);
      blit(matrixStack, 0, 0, 0.0F, vOffset, this.width, this.height, 32, 32);
    }
  }

  public boolean mouseClicked(double mouseX, double mouseY, int button) {
    for (Widget widget : new ArrayList<>(this.buttons)) {
      if (widget.mouseClicked(mouseX, mouseY, button)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Release, drag, scroll and typing are not passed to widgets here, unlike Minecraft, which
   * forwards them to the focused or hovered child.
   */
  public boolean mouseReleased(double mouseX, double mouseY, int button) {
    return false;
  }

  public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
    return false;
  }

  public boolean mouseScrolled(double mouseX, double mouseY, double delta) {
    return false;
  }

  public boolean charTyped(char codePoint, int modifiers) {
    return false;
  }

  public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
    // Minecraft closes on Escape only when shouldCloseOnEsc allows it and moves focus on Tab; this
    // stub always closes and handles no other key.
    if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
      this.onClose();
      return true;
    }
    return false;
  }
}

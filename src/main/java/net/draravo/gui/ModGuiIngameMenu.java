/*
 * Screen opened in place of the game menu. Each frame it remembers the mouse position, draws the
 * background, a centered title and the modules of display type ESCAPE, then the screen's own
 * widgets. Every mouse and key event goes to each module shown for ESCAPE. Clicks and key presses
 * then reach the base Screen, while drags, releases, scrolls and typed characters stop here.
 */
package net.draravo.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.draravo.ingamegui.Module;
import net.draravo.ingamegui.enums.EnumDisplayType;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.text.StringTextComponent;

/**
 * The mod's in-game menu: the game menu with the modules placed in it, which get the mouse and keys.
 */
public class ModGuiIngameMenu extends Screen {

  private int mouseX;
  private int mouseY;

  public ModGuiIngameMenu() {
    super(new StringTextComponent("Game Menu"));
  }

  @Override
  public void render(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
    // Kept so getMouseX and getMouseY return the position from the last drawn frame, for callers
    // outside the event methods.
    this.mouseX = mouseX;
    this.mouseY = mouseY;
    this.renderBackground(matrixStack);
    drawCenteredString(matrixStack, this.font, this.title.getString(), this.width / 2, 40, 0xFFFFFF);
    // Drawn before super.render, so the screen's widgets appear over the modules.
    Module.draw(0, 0, this.width, this.height, EnumDisplayType.ESCAPE, false);
    super.render(matrixStack, mouseX, mouseY, partialTicks);
  }

  @Override
  public boolean mouseClicked(double mouseX, double mouseY, int button) {
    for (Module module : Module.getShownModules(EnumDisplayType.ESCAPE)) {
      module.onMouseClick((int) mouseX, (int) mouseY, button);
    }
    return super.mouseClicked(mouseX, mouseY, button);
  }

  @Override
  public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
    for (Module module : Module.getShownModules(EnumDisplayType.ESCAPE)) {
      module.onMouseMove((int) mouseX, (int) mouseY, button);
    }
    // Returning false reports the drag as not handled.
    return false;
  }

  @Override
  public boolean mouseReleased(double mouseX, double mouseY, int button) {
    for (Module module : Module.getShownModules(EnumDisplayType.ESCAPE)) {
      module.onMouseRelease((int) mouseX, (int) mouseY, button);
    }
    return false;
  }

  @Override
  public boolean mouseScrolled(double mouseX, double mouseY, double delta) {
    for (Module module : Module.getShownModules(EnumDisplayType.ESCAPE)) {
      // Only the position is passed on; the scroll delta is not.
      module.onMouseScroll((int) mouseX, (int) mouseY);
    }
    return false;
  }

  @Override
  public boolean charTyped(char codePoint, int modifiers) {
    for (Module module : Module.getShownModules(EnumDisplayType.ESCAPE)) {
      // Typed characters are sent with key code 0, and key presses with character 0, so one module
      // method serves both.
      module.onKeyType(codePoint, 0);
    }
    return true;
  }

  @Override
  public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
    for (Module module : Module.getShownModules(EnumDisplayType.ESCAPE)) {
      module.onKeyType((char) 0, keyCode);
    }
    // super.keyPressed keeps the base Screen's key handling, such as escape closing the screen.
    return super.keyPressed(keyCode, scanCode, modifiers);
  }

  public int getMouseX() {
    return this.mouseX;
  }

  public int getMouseY() {
    return this.mouseY;
  }
}

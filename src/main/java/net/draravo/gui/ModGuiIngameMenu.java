package net.draravo.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.draravo.ingamegui.Module;
import net.draravo.ingamegui.enums.EnumDisplayType;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.text.StringTextComponent;

/**
 * The mod's in-game menu: the game menu with the modules placed in it.
 */
public class ModGuiIngameMenu extends Screen {

  private int mouseX;
  private int mouseY;

  public ModGuiIngameMenu() {
    super(new StringTextComponent("Game Menu"));
  }

  @Override
  public void render(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
    this.mouseX = mouseX;
    this.mouseY = mouseY;
    this.renderBackground(matrixStack);
    drawCenteredString(matrixStack, this.font, this.title.getString(), this.width / 2, 40, 0xFFFFFF);
    Module.draw(0, 0, this.width, this.height, EnumDisplayType.ESCAPE, false);
    super.render(matrixStack, mouseX, mouseY, partialTicks);
  }

  public int getMouseX() {
    return this.mouseX;
  }

  public int getMouseY() {
    return this.mouseY;
  }
}

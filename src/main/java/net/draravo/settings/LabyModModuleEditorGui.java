package net.draravo.settings;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.draravo.ingamegui.Module;
import net.draravo.ingamegui.enums.EnumDisplayType;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.text.StringTextComponent;

/**
 * The module editor: shows the in-game modules where they are placed.
 */
public class LabyModModuleEditorGui extends Screen {

  public LabyModModuleEditorGui() {
    super(new StringTextComponent("Modules"));
  }

  @Override
  public void render(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
    this.renderBackground(matrixStack);
    Module.draw(0, 0, this.width, this.height, EnumDisplayType.INGAME, false);
    super.render(matrixStack, mouseX, mouseY, partialTicks);
  }
}

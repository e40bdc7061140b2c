package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

/**
 * Minecraft stand-in: why the connection ended, with a way back.
 */
public class DisconnectedScreen extends Screen {

  private final ITextComponent message;
  private final Screen nextScreen;

  public DisconnectedScreen(Screen screen, ITextComponent title, ITextComponent message) {
    super(title);
    this.nextScreen = screen;
    this.message = message;
  }

  public ITextComponent getMessage() {
    return this.message;
  }

  @Override
  protected void init() {
    this.addButton(new Button(this.width / 2 - 100, this.height / 2 + 20, 200, 20, new StringTextComponent("Back to server list"),
        button -> this.minecraft.displayGuiScreen(this.nextScreen)));
  }

  @Override
  public void render(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
    this.renderBackground(matrixStack);
    drawCenteredString(matrixStack, this.font, this.title.getString(), this.width / 2, this.height / 2 - 30, 0xAAAAAA);
    // Minecraft wraps the message to the screen width less 50; this stub draws it as one line.
    drawCenteredString(matrixStack, this.font, this.message.getString(), this.width / 2, this.height / 2 - 10, 0xFFFFFF);
    super.render(matrixStack, mouseX, mouseY, partialTicks);
  }
}

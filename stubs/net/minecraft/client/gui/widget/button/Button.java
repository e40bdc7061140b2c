package net.minecraft.client.gui.widget.button;

import net.minecraft.client.gui.widget.Widget;
import net.minecraft.util.text.ITextComponent;

/**
 * Minecraft stand-in: a widget that runs its action when clicked.
 */
public class Button extends Widget {

  protected final IPressable onPress;

  public Button(int x, int y, int width, int height, ITextComponent title, IPressable onPress) {
    super(x, y, width, height, title);
    this.onPress = onPress;
  }

  @Override
  public void onClick(double mouseX, double mouseY) {
    this.onPress();
  }

  public void onPress() {
    this.onPress.onPress(this);
  }

  public interface IPressable {
    void onPress(Button button);
  }
}

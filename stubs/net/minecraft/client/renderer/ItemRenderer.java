/*
 * Records items only; null overlay text draws nothing, though Minecraft shows the count.
 */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.item.ItemStack;
import standin.Recorder;

/**
 * Minecraft stand-in: draws items in GUIs; records the item at its screen position.
 */
public class ItemRenderer {

  public float zLevel;

  public void renderItemIntoGUI(ItemStack stack, int x, int y) {
    if (!stack.isEmpty()) {
      float[] at = AbstractGui.toScreen(new MatrixStack(), x, y);
      Recorder.draw(String.format("item %s at %.0f,%.0f", stack, at[0], at[1]));
    }
  }

  public void renderItemOverlayIntoGUI(FontRenderer font, ItemStack stack, int x, int y, String text) {
    if (!stack.isEmpty() && text != null) {
      font.drawStringWithShadow(new MatrixStack(), text, x + 19 - 2 - font.getStringWidth(text), y + 6 + 3, 0xFFFFFF);
    }
  }
}

package net.draravo.core_implementation.mc116.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.NewChatGui;

/**
 * The chat that the mod puts in the game's place.
 */
public class GuiChatAdapter extends NewChatGui {

  /**
   * Adds no behaviour of its own to the game's chat.
   */
  public GuiChatAdapter(Minecraft minecraft) {
    super(minecraft);
  }
}

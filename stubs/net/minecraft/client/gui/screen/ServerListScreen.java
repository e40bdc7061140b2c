package net.minecraft.client.gui.screen;

import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.util.text.TranslationTextComponent;

/**
 * Minecraft stand-in: the screen that edits one server entry.
 */
public class ServerListScreen extends Screen {

  private final Screen parentScreen;
  private final ServerData serverData;

  /**
   * Adds no text fields or buttons, unlike Minecraft's screen of the same name.
   */
  public ServerListScreen(Screen parentScreen, ServerData serverData) {
    super(new TranslationTextComponent("addServer.title"));
    this.parentScreen = parentScreen;
    this.serverData = serverData;
  }
}

package net.draravo.core_implementation.mc116.client.gui.screen;

import net.minecraft.client.multiplayer.ServerData;

/**
 * Server edit screen members that the mod reaches through its mixin.
 */
public interface LabyModServerListScreen {

  /**
   * Read through the screen's mixin by casting the screen to this.
   */
  ServerData getServerData();
}

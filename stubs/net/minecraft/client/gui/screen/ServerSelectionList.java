package net.minecraft.client.gui.screen;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.multiplayer.ServerData;

/**
 * Minecraft stand-in: the list of saved servers in the multiplayer screen.
 */
public class ServerSelectionList {

  private final List<ServerSelectionList.NormalEntry> serverListInternet = new ArrayList<>();

  /**
   * Minecraft's list is a scrolling widget filled from the saved servers; this one is a plain list
   * that draws nothing.
   */
  public void addServer(ServerData server) {
    this.serverListInternet.add(new NormalEntry(server));
  }

  public static class NormalEntry {
    private final ServerData server;

    public NormalEntry(ServerData server) {
      this.server = server;
    }

    public ServerData getServerData() {
      return this.server;
    }
  }
}

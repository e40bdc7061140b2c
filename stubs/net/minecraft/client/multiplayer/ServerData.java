package net.minecraft.client.multiplayer;

/**
 * Minecraft stand-in: a server entry: name and address.
 */
public class ServerData {

  public String serverName;
  public String serverIP;
  private final boolean lan;

  public ServerData(String name, String ip, boolean isLan) {
    this.serverName = name;
    this.serverIP = ip;
    this.lan = isLan;
  }

  public boolean isOnLAN() {
    return this.lan;
  }
}

package net.draravo.main;

import java.util.EnumMap;
import java.util.Map;
import net.draravo.api.event.Subscribe;
import net.draravo.api.event.events.network.server.DisconnectServerEvent;
import net.draravo.api.permissions.Permissions;

/**
 * What the current server allows and tells the mod.
 */
public class ServerManager {

  /**
   * An EnumMap holds one entry per permission, in declaration order.
   */
  private final Map<Permissions.Permission, Boolean> permissionMap = new EnumMap<>(Permissions.Permission.class);

  /**
   * Returns the live map; callers' changes show up here and are lost on disconnect.
   */
  public Map<Permissions.Permission, Boolean> getPermissionMap() {
    return this.permissionMap;
  }

  /** What the server allowed ends with it. */
  @Subscribe
  public void onDisconnect(DisconnectServerEvent event) {
    this.permissionMap.clear();
  }

  /** Draws what the server shows over the game; servers send nothing to show in this version. */
  public void draw() {
  }
}

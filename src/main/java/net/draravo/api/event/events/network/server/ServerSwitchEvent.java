package net.draravo.api.event.events.network.server;

import net.draravo.utils.ServerData;

/**
 * Event for when the user switches into another server
 */
public class ServerSwitchEvent extends ServerEvent {

  /**
   * The data describes the server being switched into.
   */
  public ServerSwitchEvent(ServerData serverData) {
    super(serverData);
  }
}

package net.draravo.api.event.events.network.server;

import net.draravo.utils.ServerData;

/**
 * Event for after the player logged in to the server
 */
public class PostLoginServerEvent extends ServerEvent {

  /**
   * Fires after the login event for the same server.
   */
  public PostLoginServerEvent(ServerData serverData) {
    super(serverData);
  }
}

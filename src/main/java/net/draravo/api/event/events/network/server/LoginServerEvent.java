package net.draravo.api.event.events.network.server;

import net.draravo.utils.ServerData;

/**
 * Event for when the player logged in to the server
 */
public class LoginServerEvent extends ServerEvent {

  /**
   * Carries the data of the server being joined.
   */
  public LoginServerEvent(ServerData serverData) {
    super(serverData);
  }
}

package net.draravo.utils.intave;

import net.draravo.api.event.Subscribe;
import net.draravo.api.event.events.network.ServerMessageEvent;
import net.draravo.api.event.events.network.server.DisconnectServerEvent;

/**
 * Whether the server's anticheat has told the client that it accepts the old, raised sneaking eye
 * height (its "intave" server message).
 */
public class IntaveUtils {

  private static final IntaveUtils instance = new IntaveUtils();

  private boolean received;

  public static IntaveUtils getInstance() {
    return instance;
  }

  public boolean isReceived() {
    return this.received;
  }

  @Subscribe
  public void onServerMessage(ServerMessageEvent event) {
    // Only the exact key "intave" counts; once set, it holds until the next disconnect.
    if (event.getMessageKey().equals("intave")) {
      this.received = true;
    }
  }

  @Subscribe
  public void onDisconnect(DisconnectServerEvent event) {
    // Cleared on every disconnect, so each server must send it again.
    this.received = false;
  }
}

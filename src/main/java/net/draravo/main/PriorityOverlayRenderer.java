package net.draravo.main;

import net.draravo.api.event.Subscribe;
import net.draravo.api.event.events.network.ServerMessageEvent;

/**
 * Overlays that go before the game's own, such as the banner a server shows above the player list
 * (its "server_banner" message).
 */
public class PriorityOverlayRenderer {

  private String serverBanner;

  public boolean hasServerBanner() {
    return this.serverBanner != null;
  }

  @Subscribe
  public void onServerMessage(ServerMessageEvent event) {
    // Other message keys are ignored.
    if (event.getMessageKey().equals("server_banner")) {
      // JSON null clears the banner. Any other value is kept as its JSON text, so a string keeps
      // its quotes.
      this.serverBanner = event.getServerMessage().isJsonNull() ? null : event.getServerMessage().toString();
    }
  }
}

package net.draravo.api.event.events.network.server;

import net.draravo.api.event.Event;
import net.draravo.utils.ServerData;

/**
 * Main class for all server related events
 * <p>
 * It handles the {@link ServerData}
 */
public class ServerEvent implements Event {

    /**
     * Final, so all subclasses expose one unchanging server snapshot for each event.
     */
    private final ServerData serverData;

    public ServerEvent(ServerData serverData) {
        this.serverData = serverData;
    }

    /**
     * Get the {@link ServerData} instance
     *
     * @return the server data
     */
    public ServerData getServerData() {
        return this.serverData;
    }
}

package net.draravo.api.event.events.network.server;

import net.draravo.utils.ServerData;

/**
 * Event for when disconnecting from a server
 */
public class DisconnectServerEvent extends ServerEvent {

    /**
     * Carries the data of the server being left.
     */
    public DisconnectServerEvent(ServerData serverData) {
        super(serverData);
    }

}

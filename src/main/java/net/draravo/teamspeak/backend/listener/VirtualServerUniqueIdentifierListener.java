/*
 * Reads the unique identifier and name from a server variable reply for the server being queried.
 * setUniqueIdentifier also derives the Base64 form used for icon lookup.
 */
package net.draravo.teamspeak.backend.listener;

import net.draravo.teamspeak.backend.Teamspeak;
import net.draravo.teamspeak.backend.TeamspeakServer;

public class VirtualServerUniqueIdentifierListener extends Listener {

    public VirtualServerUniqueIdentifierListener() {
        super("virtualserver_unique_identifier=");
    }

    @Override
    public void handle(String message) {
        super.handle(message);

        TeamspeakServer server = TeamspeakServer.getById(Teamspeak.getInstance().getCurrentQuerySchandlerId());
        // Both keys come from the same saved message, because the request in
        // SchandlerListener.init asks for both variables at once.
        server.setUniqueIdentifier(getArgument("virtualserver_unique_identifier").getValue());
        server.setServerName(getArgument("virtualserver_name").getValue());
    }
}

/*
 * Stores the ip value from a connect info reply on the server being queried, reading it from the
 * message saved by the base Listener.
 */
package net.draravo.teamspeak.backend.listener;

import net.draravo.teamspeak.backend.Teamspeak;
import net.draravo.teamspeak.backend.TeamspeakServer;

public class InternetAddressListener extends Listener {

    public InternetAddressListener() {
        super("ip=");
    }

    @Override
    public void handle(String message) {
        super.handle(message);

        TeamspeakServer.getById(Teamspeak.getInstance().getCurrentQuerySchandlerId()).setIp(getArgument("ip").getValue());
    }
}

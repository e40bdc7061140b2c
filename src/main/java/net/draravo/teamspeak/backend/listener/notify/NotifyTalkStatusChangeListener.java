/*
 * Updates a client's talking flag from a talk-status notification, looking the client up by
 * handler id and clid.
 */
package net.draravo.teamspeak.backend.listener.notify;

import java.util.Map;

import net.draravo.teamspeak.backend.TeamspeakClient;
import net.draravo.teamspeak.backend.TeamspeakServer;
import net.draravo.teamspeak.backend.listener.Argument;
import net.draravo.teamspeak.backend.listener.Listener;

public class NotifyTalkStatusChangeListener extends Listener {

	public NotifyTalkStatusChangeListener() {
		super("notifytalkstatuschange");
	}

	@Override
	public void handle(String message) {
		super.handle(message);
		
		Map<String, Argument> arguments = this.getArguments("schandlerid", "status", "clid");
		
		int schandlerid = arguments.get("schandlerid").parseInt();
		int status = arguments.get("status").parseInt();
		int clientId = arguments.get("clid").parseInt();
		
		TeamspeakServer server = TeamspeakServer.getById(schandlerid);
		if(server == null) {
			return;
		}
		TeamspeakClient client = server.getClientById(clientId);
		// Clients not yet in the server's list are ignored.
		if(client != null) {
			// Only a status of 1 marks the client as talking; 0 or any other value clears the
			// flag.
			client.setTalking(status == 1);
		}
	}

}

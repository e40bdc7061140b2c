/*
 * Stores a client's new channel group from a channel-group-change notification. It resolves the
 * server by handler id, then the client by clid, and sets cgid on that client.
 */
package net.draravo.teamspeak.backend.listener.notify;

import net.draravo.teamspeak.backend.TeamspeakClient;
import net.draravo.teamspeak.backend.TeamspeakServer;
import net.draravo.teamspeak.backend.listener.Listener;

public class NotifyChannelGroupChangedListener extends Listener{

	public NotifyChannelGroupChangedListener() {
		super("notifychannelgroupchanged");
	}

	@Override
	public void handle(String message) {
		super.handle(message);
		int schandlerId = this.getArgument("schandlerid").parseInt();
		TeamspeakServer server = TeamspeakServer.getById(schandlerId);
		// Notifications for an unknown handler or an unknown client are dropped silently, so
		// nothing below runs against null.
		if(server == null) {
			return;
		}
		
		// New Channel group of user
		TeamspeakClient client = server.getClientById(this.getArgument("clid").parseInt());
		if(client == null) {
			return;
		}
		client.setChannelGroup(this.getArgument("cgid").parseInt());
	}

}

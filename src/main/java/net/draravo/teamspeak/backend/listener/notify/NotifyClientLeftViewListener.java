/*
 * Removes a client that left view. It takes the client out of its current channel's list, re-sorts
 * that list, logs a disconnect line with any reason, and deletes the client from the server's
 * client list. Unknown handlers or client ids are ignored.
 */
package net.draravo.teamspeak.backend.listener.notify;

import net.draravo.teamspeak.backend.TeamspeakClient;
import net.draravo.teamspeak.backend.TeamspeakServer;
import net.draravo.teamspeak.backend.listener.Argument;
import net.draravo.teamspeak.backend.listener.Listener;
import net.draravo.teamspeak.frontend.TeamSpeakTextDesign;
import net.draravo.utils.ModColor;

public class NotifyClientLeftViewListener extends Listener {

	public NotifyClientLeftViewListener() {
		super("notifyclientleftview");
	}

	@Override
	public void handle(String message) {
		super.handle(message);

		int schandlerid = this.getArgument("schandlerid").parseInt();
		
		TeamspeakServer server = TeamspeakServer.getById(schandlerid);
		if(server == null) {
			return;
		}
		
		// Remove from channel
		TeamspeakClient client = server.getClientById(this.getArgument("clid").parseInt());
		if (client != null) {
			if (client.getCurrentChannel() != null) {
				client.getCurrentChannel().getClients().remove(client);
				client.getCurrentChannel().sortClients();
			}
			
			Argument argReason = this.getArgument("reasonmsg");
			// With reasonmsg 'bye' the suffix is ' (bye)' after formatting for Minecraft text;
			// without reasonmsg the suffix is empty.
			String reason = argReason == null ? "" : " ("+TeamSpeakTextDesign.formatToMC(argReason.getValue())+")";
			server.logMessage(ModColor.cl("a")+"\""+client.getClientName()+"\""+ModColor.cl("f")+"  disconnected"+reason);
			
			// Remove from the server's client list, which is keyed by client id
			TeamspeakServer server2 = TeamspeakServer.getById(schandlerid);
			server2.getClientList().remove(client.getClientId());
		}
	}

}

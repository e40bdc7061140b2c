/*
 * Moves clients between channels on a client-move notification. The client ids come from the last
 * space-separated token of the message, split on pipes, while the single target ctid read from the
 * message applies to all of them. Each known client is taken out of its old channel, logged as
 * switching, and added to the target channel, which is then re-sorted.
 */
package net.draravo.teamspeak.backend.listener.notify;

import net.draravo.teamspeak.backend.TeamspeakChannel;
import net.draravo.teamspeak.backend.TeamspeakClient;
import net.draravo.teamspeak.backend.TeamspeakServer;
import net.draravo.teamspeak.backend.listener.Argument;
import net.draravo.teamspeak.backend.listener.Listener;
import net.draravo.utils.ModColor;

public class NotifyClientMovedListener extends Listener {

	public NotifyClientMovedListener() {
		super("notifyclientmoved");
	}

	@Override
	public void handle(String message) {
		super.handle(message);

		int schandlerid = this.getArgument("schandlerid").parseInt();
		
		TeamspeakServer server = TeamspeakServer.getById(schandlerid);
		if(server == null) {
			return;
		}
		
		String[] splitedMessage = message.split(" ");
		// Only the final token is split, so pipe-separated records in it, such as 'clid=3|clid=4',
		// each yield one client.
		for(String splited : splitedMessage[splitedMessage.length-1].split("[|]")) {
			
			int clientId = Argument.getArgument(splited, "clid").parseInt();
			TeamspeakClient client = server.getClientById(clientId);
			if(client == null) {
				continue;
			}
			if (client.getCurrentChannel() != null) {
				client.getCurrentChannel().getClients().remove(client);
				client.getCurrentChannel().sortClients();
			}
	
			TeamspeakChannel newChannel = server.getChannelById(this.getArgument("ctid").parseInt());
			if (newChannel == null) {
				return;
			}
	
			// The switch line is logged before setCurrentChannel runs, while getCurrentChannel
			// still returns the old channel.
			if(client.getCurrentChannel() != null) {
				server.logMessage(
						ModColor.cl("a") + "\"" + client.getClientName() + "\" " + ModColor.cl("f") + "switched from channel  " + ModColor.cl("6") + "\"" + client.getCurrentChannel().getName()
								+ "\" " + ModColor.cl("f") + "in " + ModColor.cl("6") + "\"" + newChannel.getName() + "\"");
			}
			
			if(client.getClientId() == server.getMe()) {
				client.getCurrentChannel().logMessage("You are now talking in channel: "+ModColor.cl("6")+"\""+newChannel.getName()+"\"");
			}
			newChannel.getClients().add(client);
			newChannel.sortClients();
			client.setCurrentChannel(newChannel);
		}
	}

}

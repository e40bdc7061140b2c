/*
 * Marks channels as subscribed from a channel-subscription notification, which can list several
 * channels separated by pipes.
 */
package net.draravo.teamspeak.backend.listener.notify;

import net.draravo.teamspeak.backend.TeamspeakChannel;
import net.draravo.teamspeak.backend.TeamspeakServer;
import net.draravo.teamspeak.backend.listener.Argument;
import net.draravo.teamspeak.backend.listener.Listener;

public class NotifyChannelSubscribedListener extends Listener{

	public NotifyChannelSubscribedListener() {
		super("notifychannelsubscribed");
	}

	@Override
	public void handle(String message) {
		super.handle(message);
		
		TeamspeakServer server = TeamspeakServer.getById(this.getArgument("schandlerid").parseInt());
		if(server == null) {
			return;
		}
		
		// Each pipe record is searched for its cid. Channels the server does not know are skipped
		// instead of failing the whole message.
		for(String splittedChannels : message.split("[|]")) {
			TeamspeakChannel channel = server.getChannelById(Argument.getArgument(splittedChannels, "cid").parseInt());
			if(channel != null) {
				channel.setSubscribed(true);
			}
		}
	}

}

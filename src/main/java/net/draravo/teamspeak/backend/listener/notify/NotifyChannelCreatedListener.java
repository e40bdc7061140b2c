/*
 * Reacts to a channel-creation notification by passing the notification's connection handler id to
 * TeamspeakChannel.update, which refreshes that handler's channel data.
 */
package net.draravo.teamspeak.backend.listener.notify;

import net.draravo.teamspeak.backend.TeamspeakChannel;
import net.draravo.teamspeak.backend.listener.Listener;

public class NotifyChannelCreatedListener extends Listener{

	public NotifyChannelCreatedListener() {
		super("notifychannelcreated");
	}

	@Override
	public void handle(String message) {
		super.handle(message);
		TeamspeakChannel.update(this.getArgument("schandlerid").parseInt());
	}

}

/*
 * Reacts to a channel-move notification by reloading the whole channel set for that handler
 * through SchandlerListener in CHANNELS mode.
 */
package net.draravo.teamspeak.backend.listener.notify;

import net.draravo.teamspeak.backend.listener.Listener;
import net.draravo.teamspeak.backend.listener.SchandlerListener;

public class NotifyChannelMovedListener extends Listener{

	public NotifyChannelMovedListener() {
		super("notifychannelmoved");
	}

	@Override
	public void handle(String message) {
		super.handle(message);
		SchandlerListener.init(this.getArgument("schandlerid").parseInt(), SchandlerListener.InitMode.CHANNELS);
	}

}

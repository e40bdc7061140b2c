/*
 * Reacts to a channel-edit notification by re-running SchandlerListener initialisation in CHANNELS
 * mode for the affected handler. It reloads that handler's channels rather than patching only the
 * edited one.
 */
package net.draravo.teamspeak.backend.listener.notify;

import net.draravo.teamspeak.backend.listener.Listener;
import net.draravo.teamspeak.backend.listener.SchandlerListener;

public class NotifyChannelEditedListener extends Listener{

	public NotifyChannelEditedListener() {
		super("notifychanneledited");
	}

	@Override
	public void handle(String message) {
		super.handle(message);
		SchandlerListener.init(this.getArgument("schandlerid").parseInt(), SchandlerListener.InitMode.CHANNELS);
	}

}

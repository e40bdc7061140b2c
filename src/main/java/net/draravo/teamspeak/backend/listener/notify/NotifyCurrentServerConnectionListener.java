/*
 * When the current server connection changes, selects the matching known server and fully
 * re-initialises its data through SchandlerListener in ALL mode. An unknown handler id leaves both
 * the selection and the data unchanged.
 */
package net.draravo.teamspeak.backend.listener.notify;

import net.draravo.teamspeak.backend.TeamspeakServer;
import net.draravo.teamspeak.backend.listener.Listener;
import net.draravo.teamspeak.backend.listener.SchandlerListener;

public class NotifyCurrentServerConnectionListener extends Listener{

	public NotifyCurrentServerConnectionListener() {
		super("notifycurrentserverconnectionchanged");
	}

	@Override
	public void handle(String message) {
		super.handle(message);
		TeamspeakServer server = TeamspeakServer.getById(this.getArgument("schandlerid").parseInt());
		if(server == null) {
			return;
		}
		TeamspeakServer.setSelectedServer(server);
		SchandlerListener.init(this.getArgument("schandlerid").parseInt(), SchandlerListener.InitMode.ALL);
	}

}

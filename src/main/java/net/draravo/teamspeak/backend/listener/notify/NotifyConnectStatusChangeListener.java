/*
 * Tracks connection state per handler. On connection_established it runs full SchandlerListener
 * initialisation and selects that server. On disconnected it drops the server from the server list
 * and clears the selection if it pointed there. Other status values change nothing.
 */
package net.draravo.teamspeak.backend.listener.notify;

import java.util.ArrayList;
import java.util.List;

import net.draravo.teamspeak.backend.TeamspeakServer;
import net.draravo.teamspeak.backend.listener.Listener;
import net.draravo.teamspeak.backend.listener.SchandlerListener;

public class NotifyConnectStatusChangeListener extends Listener{

	public NotifyConnectStatusChangeListener() {
		super("notifyconnectstatuschange");
	}

	@Override
	public void handle(String message) {
		super.handle(message);
		
		if(this.getArgument("status").getValue().equals("connection_established")) {
			int id = this.getArgument("schandlerid").parseInt();
			SchandlerListener.init(id, SchandlerListener.InitMode.ALL);
			
			TeamspeakServer.setSelectedServer(TeamspeakServer.getById(id));
		} else if(this.getArgument("status").getValue().equals("disconnected")) {
			TeamspeakServer server = TeamspeakServer.getById(this.getArgument("schandlerid").parseInt());
			
			// The server list is copied, edited and set back rather than changed in place.
			List<TeamspeakServer> list = new ArrayList<>(TeamspeakServer.getServers());
			list.remove(server);
			TeamspeakServer.setServers(list);
			
			//// Undo select server
			if(TeamspeakServer.getSelectedServer() == server) {
				TeamspeakServer.setSelectedServer(null);
			}
		}
	}

}

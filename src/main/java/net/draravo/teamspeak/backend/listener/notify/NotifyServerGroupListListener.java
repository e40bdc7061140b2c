/*
 * Rebuilds a server's server-group table from a server-group-list notification. The header is
 * stripped and the old entries are cleared. Each pipe record then becomes a TeamspeakServerGroup
 * with its type, sort id, icon id and loaded icon, stored under its sgid.
 */
package net.draravo.teamspeak.backend.listener.notify;

import java.util.Map;

import net.draravo.teamspeak.backend.Teamspeak;
import net.draravo.teamspeak.backend.TeamspeakServer;
import net.draravo.teamspeak.backend.TeamspeakServerGroup;
import net.draravo.teamspeak.backend.listener.Argument;
import net.draravo.teamspeak.backend.listener.Listener;

public class NotifyServerGroupListListener extends Listener{

	public NotifyServerGroupListListener() {
		super("notifyservergrouplist");
	}

	@Override
	public void handle(String message) {
		super.handle(message);
		int schandlerId = this.getArgument("schandlerid").parseInt();
		TeamspeakServer server = TeamspeakServer.getById(schandlerId);
		if(server == null) {
			return;
		}
		
		// Removing 'notifyservergrouplist schandlerid=N ' leaves the first record starting at
		// sgid, like every later record.
		message = message.replace("notifyservergrouplist schandlerid="+schandlerId+" ", "");
		
		server.getServerGroupList().clear();
		for(String serverGroupSplitted : message.split("[|]")) {
			Map<String, Argument> arguments = Argument.getArguments(serverGroupSplitted, "sgid", "name", "type", "sortid", "iconid");
			
			int sgid = arguments.get("sgid").parseInt();
			TeamspeakServerGroup group = new TeamspeakServerGroup(sgid, arguments.get("name").getValue());
			group.setType(TeamspeakServerGroup.ServerGroupType.getById(arguments.get("type").parseInt()));
			group.setSortId(arguments.get("sortid").parseInt());
			group.setIconId(arguments.get("iconid").parseInt());
			
			// The numeric icon id is turned back into a string for loadIcon, keyed by the server's
			// base64 unique identifier.
			group.setIconResourceLocation(Teamspeak.getInstance().loadIcon(server.getUniqueIdentifierBase64(), String.valueOf(group.getIconId())));
			
			server.getServerGroupList().put(sgid, group);
		}
	}

}

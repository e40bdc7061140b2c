/*
 * Rebuilds a server's channel-group table from a channel-group-list notification. After the header
 * is stripped, each pipe-separated record becomes a TeamspeakChannelGroup with its type, sort id,
 * icon id and loaded icon, stored under its cgid.
 */
package net.draravo.teamspeak.backend.listener.notify;

import java.util.Map;

import net.draravo.teamspeak.backend.Teamspeak;
import net.draravo.teamspeak.backend.TeamspeakChannelGroup;
import net.draravo.teamspeak.backend.TeamspeakServer;
import net.draravo.teamspeak.backend.listener.Argument;
import net.draravo.teamspeak.backend.listener.Listener;

public class NotifyChannelGroupListListener extends Listener{

	public NotifyChannelGroupListListener() {
		super("notifychannelgrouplist");
	}

	@Override
	public void handle(String message) {
		super.handle(message);
		int schandlerId = this.getArgument("schandlerid").parseInt();
		TeamspeakServer server = TeamspeakServer.getById(schandlerId);
		if(server == null) {
			return;
		}
		
		// Strips the command name and handler id, so 'notifychannelgrouplist schandlerid=1 cgid=5
		// ...|cgid=6 ...' becomes 'cgid=5 ...|cgid=6 ...' and the first record splits like the
		// rest.
		message = message.replace("notifychannelgrouplist schandlerid="+schandlerId+" ", "");
		
		// The table is cleared before refilling so that groups the server no longer lists do not
		// linger.
		server.getChannelGroupList().clear();
		for(String serverGroupSplitted : message.split("[|]")) {
			Map<String, Argument> arguments = Argument.getArguments(serverGroupSplitted, "cgid", "name", "type", "sortid", "iconid");
			int cgid = arguments.get("cgid").parseInt();
			TeamspeakChannelGroup group = new TeamspeakChannelGroup(cgid, arguments.get("name").getValue());
			group.setType(TeamspeakChannelGroup.ChannelGroupType.getById(arguments.get("type").parseInt()));
			group.setSortId(arguments.get("sortid").parseInt());
			group.setIconId(arguments.get("iconid").parseInt());
			group.setIconResourceLocation(Teamspeak.getInstance().loadIcon(server.getUniqueIdentifierBase64(), String.valueOf(group.getIconId())));
			server.getChannelGroupList().put(cgid, group);
		}
	}

}

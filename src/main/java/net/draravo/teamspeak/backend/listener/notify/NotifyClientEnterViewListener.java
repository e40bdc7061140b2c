/*
 * Builds TeamspeakClient objects for clients that come into view. Each pipe-separated record is
 * parsed into named arguments and copied onto a new client, which is stored in the server's client
 * list by client id. When its channel is known, the client is also added to that channel's sorted
 * client list and a connect line is logged. The channel list must already be loaded, because the
 * channel is looked up by ctid.
 */
package net.draravo.teamspeak.backend.listener.notify;

import java.util.Map;

import net.draravo.teamspeak.backend.Teamspeak;
import net.draravo.teamspeak.backend.TeamspeakChannel;
import net.draravo.teamspeak.backend.TeamspeakClient;
import net.draravo.teamspeak.backend.TeamspeakServer;
import net.draravo.teamspeak.backend.listener.Argument;
import net.draravo.teamspeak.backend.listener.Listener;
import net.draravo.utils.ModColor;

public class NotifyClientEnterViewListener extends Listener {

	public NotifyClientEnterViewListener() {
		super("notifycliententerview");
	}

	@Override
	public void handle(String message) {
		super.handle(message);

		TeamspeakServer server = TeamspeakServer.getById(this.getArgument("schandlerid").parseInt());
		if (server == null) {
			return;
		}

		for (String splittedClient : message.split("[|]")) {
			Map<String, Argument> arguments = Argument.getArguments(splittedClient, "ctid", "clid",
					"client_database_id", "client_nickname", "client_type", "client_away", "client_away_message",
					"client_input_muted", "client_output_muted", "client_outputonly_muted", "client_input_hardware",
					"client_output_hardware", "client_talk_power", "client_is_recording", "client_is_talker",
					"client_is_channel_commander", "client_servergroups", "client_channel_group_id", "client_country",
					"client_icon_id");

			// A fresh client is built for every record, so a put under an existing client id
			// replaces the old object rather than merging into it.
			TeamspeakClient client = new TeamspeakClient(arguments.get("clid").parseInt(),
					arguments.get("client_nickname").getValue(), server);

			client.setClientDatabaseId(arguments.get("client_database_id").parseInt());

			client.setClientAway(arguments.get("client_away").parseBoolean());
			Argument clientAwayMessage = null;
			// The away message is read only while the client is away, and only if the record
			// carries it.
			if(client.isClientAway() && (clientAwayMessage = arguments.get("client_away_message")) != null) {
				client.setClientAwayMessage(clientAwayMessage.getValue());
			}
			
			client.setInputMuted(arguments.get("client_input_muted").parseBoolean());
			client.setOutputMuted(arguments.get("client_output_muted").parseBoolean());

			client.setTalkPower(arguments.get("client_talk_power").parseInt());

			client.setClientInputHardware(arguments.get("client_input_hardware").parseBoolean());
			client.setClientOutputHardware(arguments.get("client_output_hardware").parseBoolean());

			client.setOutputOnlyMuted(arguments.get("client_outputonly_muted").parseBoolean());

			client.setRecording(arguments.get("client_is_recording").parseBoolean());

			client.setTalker(arguments.get("client_is_talker").parseBoolean());

			client.setChannelCommander(arguments.get("client_is_channel_commander").parseBoolean());

			// The group field is a comma list: for example, '6,8' adds groups 6 and 8.
			for (String serverGroupSplitted : arguments.get("client_servergroups").getValue().split(",")) {
				client.getServerGroupList().add(Integer.parseInt(serverGroupSplitted));
			}

			// client_type is read as a boolean and stored as the server-query flag.
			client.setServerQuery(arguments.get("client_type").parseBoolean());

			Argument channelArgument = arguments.get("ctid");
			// A ctid naming an unknown channel leaves the current channel null. The client is then
			// listed on the server but in no channel, and no connect line is logged.
			if (channelArgument != null) {
				TeamspeakChannel channel = server.getChannelById(channelArgument.parseInt());
				client.setCurrentChannel(channel);
			}
			
			Argument clientIcon = arguments.get("client_icon_id");
			// The icon is loaded using the server's base64 unique identifier together with the
			// icon id.
			if(clientIcon != null) {
				client.setIconId(clientIcon.getValue());
				client.setIconResourceLocation(Teamspeak.getInstance().loadIcon(server.getUniqueIdentifierBase64(), client.getIconId()));
			}

			client.setChannelGroup(arguments.get("client_channel_group_id").parseInt());
			
			Argument clientCountry = arguments.get("client_country");
			if(clientCountry != null) {
				client.setCountry(clientCountry.getValue());
			}
			
			server.getClientList().put(client.getClientId(), client);
			
			if(client.getCurrentChannel() != null) {
				server.logMessage(ModColor.cl("a")+"\""+client.getClientName()+"\""+ModColor.cl("f")+" connected to channel "+ModColor.cl("a")+"\""+client.getCurrentChannel().getName());
			}
			if(client.getCurrentChannel() != null) {
				client.getCurrentChannel().getClients().add(client);
				client.getCurrentChannel().sortClients();
			}
		}
	}

}

/*
 * Applies a client-update notification to the stored client. It collects the known fields of the
 * message into a map, finds the client by handler id and clid, and walks every remaining entry,
 * dispatching each key to the matching setter. Keys without a branch, such as client_description,
 * are read but ignored.
 */
package net.draravo.teamspeak.backend.listener.notify;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.draravo.teamspeak.backend.TeamspeakClient;
import net.draravo.teamspeak.backend.TeamspeakServer;
import net.draravo.teamspeak.backend.listener.Argument;
import net.draravo.teamspeak.backend.listener.Listener;

public class NotifyClientUpdatedListener extends Listener {

	public NotifyClientUpdatedListener() {
		super("notifyclientupdated");
	}

	@Override
	public void handle(String message) {
		super.handle(message);
		Map<String, Argument> arguments = this.getArguments("schandlerid", "clid", "client_input_muted",
				"client_output_muted", "client_input_hardware", "client_output_hardware", "client_outputonly_muted",
				"client_away", "client_away_message", "client_description", "client_servergroups", "client_talk_power",
				"client_nickname", "client_is_recording", "client_is_talker", "client_is_channel_commander");
		int clientId = arguments.get("clid").parseInt();
		TeamspeakServer server = TeamspeakServer.getById(arguments.get("schandlerid").parseInt());
		TeamspeakClient client = server == null ? null : server.getClientById(clientId);
		// A missing server and a missing client both end here, because client is null in either
		// case.
		if (client == null) {
			return;
		}

		// Every value after the two ids is a changed field, applied in the message's order.
		for (Argument argument : new ArrayList<>(arguments.values()).subList(2, arguments.size())) {
			// Keys are compared one at a time, so each entry triggers at most one setter.
			if (argument.getKey().equals("client_input_muted")) {
				client.setInputMuted(argument.parseBoolean());
			} else if (argument.getKey().equals("client_output_muted")) {
				client.setOutputMuted(argument.parseBoolean());
			} else if (argument.getKey().equals("client_input_hardware")) {
				client.setClientInputHardware(argument.parseBoolean());
			} else if (argument.getKey().equals("client_output_hardware")) {
				client.setClientOutputHardware(argument.parseBoolean());
			} else if (argument.getKey().equals("client_away")) {
				// client_away_message is handled inside this branch rather than on its own. An
				// away change without a message therefore resets any earlier text to null.
				client.setClientAway(arguments.get("client_away").parseBoolean());
				Argument awayMessageArgument = this.getArgument("client_away_message");
				if(awayMessageArgument != null) {
					client.setClientAwayMessage(awayMessageArgument.getValue());
				} else {
					client.setClientAwayMessage(null);
				}
			} else if (argument.getKey().equals("client_servergroups")) {
				String[] groupSplit = argument.getValue().split(",");
				// Groups are parsed into a separate list first, so a non-numeric entry throws
				// before the client's existing groups are cleared.
				List<Integer> serverGroups = new ArrayList<>();

				for (String groupSplitted : groupSplit) {
					serverGroups.add(Integer.parseInt(groupSplitted));
				}

				// Clearing and then calling addAll replaces the whole set: for example, '6,8'
				// arriving after '6,7' leaves exactly 6 and 8.
				client.getServerGroupList().clear();
				client.getServerGroupList().addAll(serverGroups);

			} else if (argument.getKey().equals("client_talk_power")) {
				client.setTalkPower(argument.parseInt());
			} else if (argument.getKey().equals("client_nickname")) {
				client.setClientName(argument.getValue());
			} else if (argument.getKey().equals("client_outputonly_muted")) {
				client.setOutputOnlyMuted(argument.parseBoolean());
			} else if (argument.getKey().equals("client_is_recording")) {
				client.setRecording(argument.parseBoolean());
			} else if (argument.getKey().equals("client_is_talker")) {
				client.setTalker(argument.parseBoolean());
			} else if (argument.getKey().equals("client_is_channel_commander")) {
				client.setChannelCommander(argument.parseBoolean());
			}
		}
	}

}

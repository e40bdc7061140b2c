/*
 * Handles replies that start with "clid": either the short reply carrying only the local client's
 * id, or a full client list. For a full list it empties every channel's clients and the server's
 * client map, then builds one client per '|' entry. Each client goes into the channel named by its
 * cid, and that channel is re-sorted. The channel list must already be loaded, and the server's
 * Base64 identifier is used to look up icons.
 */
package net.draravo.teamspeak.backend.listener;

import java.util.Map;

import net.draravo.teamspeak.backend.Teamspeak;
import net.draravo.teamspeak.backend.TeamspeakChannel;
import net.draravo.teamspeak.backend.TeamspeakClient;
import net.draravo.teamspeak.backend.TeamspeakServer;

public class ClientListListener extends Listener {

    public ClientListListener() {
        super("clid");
    }

    @Override
    public void handle(String message) {
        super.handle(message);

        int id = Teamspeak.getInstance().getCurrentQuerySchandlerId();

        TeamspeakServer server = TeamspeakServer.getById(id);

        if(!message.contains("client_nickname")) { /* Received my id message */
            if(server != null) {
                // The id is the text between "clid=" and the next space, e.g. "clid=12 cid=3"
                // gives 12.
                server.setMe(Integer.parseInt(message.split("clid=")[1].split(" ")[0]));
            }

            return;
        }

        // Emptied first so clients missing from this reply drop out of every channel.
        for(TeamspeakChannel channel : server.getChannelList().values()) {
            channel.getClients().clear();
        }

        server.getClientList().clear();

        for(String splittedClient : message.split("[|]")) {
            Map<String, Argument> arguments = Argument.getArguments(splittedClient,
                    "cid",
                    "clid",
                    "client_database_id",
                    "client_nickname",
                    "client_type",
                    "client_away",
                    "client_away_message",
                    "client_flag_talking",
                    "client_input_muted",
                    "client_output_muted",
                    "client_input_hardware",
                    "client_output_hardware",
                    "client_talk_power",
                    "client_is_recording",
                    "client_is_talker",
                    "client_is_channel_commander",
                    "client_is_muted",
                    "client_servergroups",
                    "client_channel_group_id",
                    "client_country",
                    "client_icon_id");

            TeamspeakClient client = new TeamspeakClient(arguments.get("clid").parseInt(),
                    arguments.get("client_nickname").getValue(), server);

            // The cid must name a channel already in the map, because the client is added to that
            // channel's list below.
            TeamspeakChannel channel = server.getChannelById(arguments.get("cid").parseInt());

            client.setCurrentChannel(channel);

            client.setClientDatabaseId(arguments.get("client_database_id").parseInt());

            client.setClientAway(arguments.get("client_away").parseBoolean());

            Argument clientAwayMessage = null;

            // The away message is stored only when the client is away and the key is present.
            if(client.isClientAway() && (clientAwayMessage = arguments.get("client_away_message")) != null) {
                client.setClientAwayMessage(clientAwayMessage.getValue());
            }

            client.setTalking(arguments.get("client_flag_talking").parseBoolean());
            client.setInputMuted(arguments.get("client_input_muted").parseBoolean());
            client.setOutputMuted(arguments.get("client_output_muted").parseBoolean());
            client.setTalkPower(arguments.get("client_talk_power").parseInt());

            client.setRecording(arguments.get("client_is_recording").parseBoolean());
            client.setTalker(arguments.get("client_is_talker").parseBoolean());
            client.setChannelCommander(arguments.get("client_is_channel_commander").parseBoolean());
            client.setMuted(arguments.get("client_is_muted").parseBoolean());

            client.setClientOutputHardware(arguments.get("client_output_hardware").parseBoolean());
            client.setClientInputHardware(arguments.get("client_input_hardware").parseBoolean());

            // A client_type of 1 marks the client as a server query client.
            client.setServerQuery(arguments.get("client_type").parseBoolean());

            // The icon is optional. loadIcon is keyed by the server's Base64 identifier, which
            // SchandlerListener.init requests before the client list.
            Argument clientIcon = arguments.get("client_icon_id");
            if(clientIcon != null) {
                client.setIconId(clientIcon.getValue());
                client.setIconResourceLocation(Teamspeak.getInstance().loadIcon(
                        server.getUniqueIdentifierBase64(), client.getIconId()
                ));
            }

            // Comma-separated group ids, e.g. "6,8" adds 6 and 8.
            for(String serverGroupSplitted : arguments.get("client_servergroups").getValue().split(",")) {
                client.getServerGroupList().add(Integer.parseInt(serverGroupSplitted));
            }

            client.setChannelGroup(arguments.get("client_channel_group_id").parseInt());

            Argument clientCountry = arguments.get("client_country");

            if(clientCountry != null) {
                client.setCountry(clientCountry.getValue());
            }

            server.getClientList().put(client.getClientId(), client);

            client.getCurrentChannel().getClients().add(client);
            // The channel is re-sorted after each add, so its order is correct while the list is
            // still being built.
            client.getCurrentChannel().sortClients();
        }
    }
}

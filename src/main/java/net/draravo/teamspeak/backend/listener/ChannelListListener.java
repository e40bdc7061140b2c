/*
 * Rebuilds the channel tree of the server currently being queried from a channel list reply whose
 * entries are separated by '|'. Each entry becomes a new channel object. Clients already placed in
 * old channel objects are carried over by channel id. Parent and child links are then set, and
 * sortChannels rebuilds the server's ordered list.
 */
package net.draravo.teamspeak.backend.listener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.draravo.teamspeak.backend.Teamspeak;
import net.draravo.teamspeak.backend.TeamspeakChannel;
import net.draravo.teamspeak.backend.TeamspeakClient;
import net.draravo.teamspeak.backend.TeamspeakServer;

public class ChannelListListener extends Listener {

    public ChannelListListener() {
        super("cid");
    }

    @Override
    public void handle(String message) {
        super.handle(message);

        int id = Teamspeak.getInstance().getCurrentQuerySchandlerId();

        TeamspeakServer server = TeamspeakServer.getById(id);

        // Each old channel's clients are saved by id before the map is cleared, so they can be put
        // back into the new channel objects.
        Map<Integer, List<TeamspeakClient>> clients = new HashMap<>();

        for(TeamspeakChannel channel : server.getChannelList().values()) {
            clients.put(channel.getChannelId(), channel.getSortClients());
        }

        server.getChannelList().clear();

        for(String splittedChannels : message.split("[|]")) {
            Map<String, Argument> arguments = Argument.getArguments(splittedChannels,
                    "cid",
                    "pid",
                    "channel_order",
                    "channel_name",
                    "channel_flag_permanent",
                    "channel_flag_semi_permanent",
                    "channel_flag_password",
                    "channel_codec",
                    "channel_codec_quality",
                    "channel_needed_talk_power",
                    "channel_maxclients",
                    "channel_maxfamilyclients",
                    "channel_flag_are_subscribed",
                    "total_clients");

            // Every key read here without a null check must be present in each entry; only
            // total_clients is treated as optional.
            TeamspeakChannel channel = new TeamspeakChannel(arguments.get("cid").parseInt(),
                    arguments.get("channel_name").getValue(), server);

            channel.setPID(arguments.get("pid").parseInt());
            channel.setOrder(arguments.get("channel_order").parseInt());
            channel.setTalkPower(arguments.get("channel_needed_talk_power").parseInt());

            channel.setSubscribed(arguments.get("channel_flag_are_subscribed").parseBoolean());
            channel.setPermanent(arguments.get("channel_flag_permanent").parseBoolean());
            channel.setSemiPermanent(arguments.get("channel_flag_semi_permanent").parseBoolean());
            channel.setPassword(arguments.get("channel_flag_password").parseBoolean());

            channel.setCodec(TeamspeakChannel.ChannelCodec.getById(arguments.get("channel_codec").parseInt()));
            channel.setCodecQuality(arguments.get("channel_codec_quality").parseInt());

            channel.setMaxClients(arguments.get("channel_maxclients").parseInt());
            channel.setMaxFamilyClients(arguments.get("channel_maxfamilyclients").parseInt());

            // The carried-over clients still point at the replaced channel object, so each is
            // pointed at the new one.
            if(clients.containsKey(channel.getChannelId())) {
                channel.getClients().addAll(clients.get(channel.getChannelId()));

                for(TeamspeakClient client : clients.get(channel.getChannelId())) {
                    client.setCurrentChannel(channel);
                }
            }

            Argument totalClients = arguments.get("total_clients");

            if(totalClients != null) {
                channel.setTotalUsers(totalClients.parseInt());
            }

            server.getChannelList().put(channel.getChannelId(), channel);

            channel.sortClients();
        }

        // Links are made in a pairwise pass after every channel exists, because a child may come
        // before its parent in the reply; the pass grows with the square of the channel count.
        for(TeamspeakChannel channel : server.getChannelList().values()) for(TeamspeakChannel channels : server.getChannelList().values()) {
            if (channels.getPID() != channel.getChannelId()) continue;

            channels.setParentChannel(channel);
            channel.getSubChannels().add(channels);
        }

        // Runs last because it reads pid and order across the complete map.
        server.sortChannels();
    }
}

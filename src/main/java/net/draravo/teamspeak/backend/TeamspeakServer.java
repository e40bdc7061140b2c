/*
 * Holds the client-side model of one server handler, keyed by its schandler id: channels, clients,
 * server and channel groups, and chat logs, all in concurrent maps that the query listeners fill.
 * A static list of all such servers, plus one selected server, lets listeners find the instance
 * for the handler id currently being queried. After the channel map is rebuilt, sortChannels turns
 * each channel's parent id and order value into a depth-first display list. Chat messages go to
 * logs keyed by chat type id or, for private chats, by the other client's id. Outgoing text is
 * written as query commands to the shared output stream.
 */
package net.draravo.teamspeak.backend;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.draravo.teamspeak.frontend.TeamSpeakTextDesign;

public class TeamspeakServer {

    private Map<Integer, TeamspeakChannel> channelList = new ConcurrentHashMap<>();
    private Map<Integer, TeamspeakClient> clientList = new ConcurrentHashMap<>();
    /**
     * sortChannels replaces this list with a new one instead of changing it, so a caller holding
     * the old reference keeps the previous ordering.
     */
    private List<TeamspeakChannel> orderedChannelList = Collections.synchronizedList(new ArrayList<TeamspeakChannel>());

    /**
     * Chat type ids and client ids (for private chats) share this one key space.
     */
    private Map<Integer, TeamspeakChat> chatLog = new ConcurrentHashMap<>();

    private Map<Integer, TeamspeakServerGroup> serverGroupList = new ConcurrentHashMap<>();
    private Map<Integer, TeamspeakChannelGroup> channelGroupList = new ConcurrentHashMap<>();

    /**
     * Sent with "use" before each outgoing command and matched by getById to find this server.
     */
    private int schandlerId;

    private String ip;

    /**
     * The local user's client id on this server, set by ClientListListener from the short own-id
     * reply.
     */
    private int me;

    private String uniqueIdentifier;
    private String uniqueIdentifierBase64;

    private String serverName = "Unknown";

    public TeamspeakServer(int schandlerId) {
        this.schandlerId = schandlerId;

        // Only chat types flagged for display get a log up front; other types get one the first
        // time addToChat sees them.
        for(TeamspeakEnumChatType type : TeamspeakEnumChatType.values()) {
            if(type.isDisplay()) {
                this.chatLog.put(type.getId(), new TeamspeakChat(type, type.getDisplayName()));
            }
        }
    }

    public String getIp() {
        return this.ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Map<Integer, TeamspeakChannel> getChannelList() {
        return channelList;
    }

    public Map<Integer, TeamspeakClient> getClientList() {
        return clientList;
    }

    public Map<Integer, TeamspeakChannelGroup> getChannelGroupList() {
        return channelGroupList;
    }

    public Map<Integer, TeamspeakServerGroup> getServerGroupList() {
        return serverGroupList;
    }

    public int getSchandlerId() {
        return schandlerId;
    }

    public void setMe(int me) {
        this.me = me;
    }

    public int getMe() {
        return me;
    }

    /**
     * The value is converted with formatToMC and given a trailing '=' if it lacks one, and that
     * exact string is Base64-encoded for the second form; e.g. "abc" is stored as "abc=" and
     * encoded as "YWJjPQ==". ClientListListener passes the encoded form to loadIcon.
     */
    public void setUniqueIdentifier(String value) {
        value = TeamSpeakTextDesign.formatToMC(value);
        if (!(value.endsWith("="))) {
            value += "=";
        }
        this.uniqueIdentifier = value;
        this.uniqueIdentifierBase64 = Base64.getEncoder().encodeToString(value.getBytes());
    }

    public String getUniqueIdentifier() {
        return uniqueIdentifier;
    }

    public String getUniqueIdentifierBase64() {
        return uniqueIdentifierBase64;
    }

    public String getServerName() {
        return this.serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = TeamSpeakTextDesign.formatToMC(serverName);
    }

    public TeamspeakChannel getChannelById(int id) {
        return this.channelList.get(id);
    }

    public TeamspeakClient getClientById(int id) {
        return this.clientList.get(id);
    }

    public List<TeamspeakChannel> getOrderedChannelList() {
        return orderedChannelList;
    }

    /**
     * Scans for the top-level channel (pid 0) whose order equals the id of the last placed
     * top-level channel, starting at 0, then appends it with its whole subtree and rescans; e.g.
     * channel 5 with order 0 and channel 9 with order 5 give 5's subtree, then 9's. The loop stops
     * when a full pass finds no successor.
     */
    public void sortChannels() {
        List<TeamspeakChannel> newOrderedChannelList = Collections.synchronizedList(new ArrayList<TeamspeakChannel>());
        List<TeamspeakChannel> allChannels = new ArrayList<>(this.getChannelList().values());

        int lastCid = 0;

        int it = 0;
        int clength = allChannels.size();
        while(it < clength) {
            TeamspeakChannel tempChannel = allChannels.get(it);
            if(tempChannel.getOrder() == lastCid) {
                if(tempChannel.getPID() == 0) {
                    newOrderedChannelList.addAll(this.getSubChannels(allChannels, tempChannel));
                    // A channel's order value holds the id of the sibling placed before it, so
                    // this id becomes the key for the next match.
                    lastCid = tempChannel.getChannelId();
                    // restart the scan from the first channel
                    it = 0;
                    continue;
                }
            }
            it++;
        }

        // The new list is swapped in only after it is fully built, so readers never see it half
        // filled.
        this.orderedChannelList = newOrderedChannelList;
    }

    /**
     * Returns the parent followed by each child's subtree, in sibling order. Children are
     * collected by matching pid, then chained by order from 0 as at top level, and the recursion
     * makes the result depth-first.
     */
    private List<TeamspeakChannel> getSubChannels(List<TeamspeakChannel> channels, TeamspeakChannel parent) {
        List<TeamspeakChannel> result = new ArrayList<>();
        result.add(0, parent);
        List<TeamspeakChannel> thisLevel = new ArrayList<>();
        int thislastCid = 0;
        int it = 0;
        int clength;

        for(int i = 0; i < channels.size(); ++i) {
            TeamspeakChannel tempChannel = channels.get(i);
            if(tempChannel.getPID() == parent.getChannelId()) {
                thisLevel.add(thisLevel.size(), tempChannel);
            }
        }

        clength = thisLevel.size();
        while(it < clength) {
            TeamspeakChannel tempChannel = thisLevel.get(it);
            if(tempChannel.getOrder() == thislastCid) {
                result.addAll(result.size(), getSubChannels(channels, thisLevel.get(it)));
                thislastCid = thisLevel.get(it).getChannelId();
                it = 0;
                continue;
            }
            it++;
        }

        return result;
    }

    /**
     * SchandlerListener.init swaps in a copied list when it adds a server, so a loop in getById
     * keeps walking the list it started on.
     */
    private static List<TeamspeakServer> servers = new ArrayList<>();
    private static TeamspeakServer selectedServer;

    /**
     * Linear search by handler id; returns null when no server has that id.
     */
    public static TeamspeakServer getById(int id) {
        for(TeamspeakServer server : servers) {
            if(server.getSchandlerId() == id) {
                return server;
            }
        }
        return null;
    }

    public static TeamspeakServer getSelectedServer() {
        return selectedServer;
    }

    public static void setSelectedServer(TeamspeakServer selectedServer) {
        TeamspeakServer.selectedServer = selectedServer;
    }

    public static List<TeamspeakServer> getServers() {
        return servers;
    }

    public static void setServers(List<TeamspeakServer> servers) {
        TeamspeakServer.servers = servers;
    }

    public Map<Integer, TeamspeakChat> getChatLog() {
        return chatLog;
    }

    public void addToChat(TeamspeakEnumChatType chatType, String message, TeamspeakClient senderClient, TeamspeakClient targetClient, boolean isMessageByMe) {
        if(chatType == TeamspeakEnumChatType.PRIVATE) {
            TeamspeakClient chatOwnerClient = (isMessageByMe ? targetClient : senderClient);

            TeamspeakChat chat = this.chatLog.get(chatOwnerClient.getClientId());

            if(chat == null) {
                this.chatLog.put(chatOwnerClient.getClientId(), chat = new TeamspeakChat(chatType, chatOwnerClient.getClientName()));
            }

            chat.addMessage(message);
        } else {
            TeamspeakChat chat = this.chatLog.get(chatType.getId());

            if(chat == null) {
                this.chatLog.put(chatType.getId(), chat = new TeamspeakChat(chatType, chatType.getDisplayName()));
            }

            chat.addMessage(message);
        }
    }

    /**
     * The query connection is shared by all servers, so "use" selects this one before the command
     * is sent; the text is converted with formatToTS first.
     */
    public void sendTextMessage(String message) {
        Teamspeak.getInstance().getOutputStream().println("use " + this.schandlerId);
        String cmd = "sendtextmessage" + " targetmode=3" + " msg=" + TeamSpeakTextDesign.formatToTS(message);
        Teamspeak.getInstance().getOutputStream().println(cmd);
    }

    /**
     * Appends only to a log stored under key -1, which the constructor creates only if a displayed
     * chat type has that id; otherwise the message is dropped.
     */
    public void logMessage(String message) {
        TeamspeakChat chat = this.chatLog.get(-1);

        if(chat == null) return;

        chat.addMessage(message);
    }
}

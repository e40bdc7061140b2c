/*
 * Models one channel of a TeamSpeak server: its properties, its place in the channel tree, the
 * clients in it, and commands that act on it. Every command goes to the Teamspeak singleton's
 * output stream. It is preceded by "use <schandlerId>" so the query acts on this channel's server
 * connection. The static update selects a server handler and requests the channel list and the own
 * identity. sortClients builds a separately sorted snapshot read through getSortClients and leaves
 * the clients list untouched.
 */
package net.draravo.teamspeak.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.draravo.teamspeak.frontend.TeamSpeakTextDesign;
import net.draravo.utils.ModColor;

public class TeamspeakChannel {
	
	/**
	 * use must come first, since the channellist and whoami lines apply to the handler it selects;
	 * any exception is printed and swallowed.
	 */
	public static void update(int schandlerId) {
		try {
			Teamspeak.getInstance().getOutputStream().println("use "+schandlerId);
			Teamspeak.getInstance().setCurrentQuerySchandlerId(schandlerId);
			Teamspeak.getInstance().getOutputStream().println("channellist -topic -flags -voice -icon -limits");
			Teamspeak.getInstance().getOutputStream().println("whoami");
		} catch(Exception error) {
			error.printStackTrace();
		}
	}
	
	private int channelId;
	/**
	 * Parent id as a number, set apart from the parentChannel reference; isSubChannel looks only
	 * at the reference.
	 */
	private int pId;
	
	private int order;
	private String name;
	
	private boolean subscribed;
	private boolean permanent;
	private boolean semiPermanent;
	
	private boolean password;
	
	private int talkPower;
	
	private ChannelCodec codec;
	private int codecQuality;
	
	private int maxFamilyClients;
	private int maxClients;
	
	private int totalUsers;
	
	private TeamspeakChannel parentChannel;
	
	private TeamspeakServer server;
	
	/**
	 * Iterating these synchronized lists still needs a synchronized block on the list itself.
	 */
	private List<TeamspeakChannel> subChannels = Collections.synchronizedList(new ArrayList<TeamspeakChannel>());
	
	private List<TeamspeakClient> clients = Collections.synchronizedList(new ArrayList<TeamspeakClient>());
	/**
	 * Empty until sortClients runs, and not updated when clients changes until it runs again.
	 */
	private List<TeamspeakClient> sortClients = Collections.synchronizedList(new ArrayList<TeamspeakClient>());
	
	public TeamspeakChannel(int channelId, String name, TeamspeakServer server) {
		this(channelId, name, null, server);
	}
	
	public TeamspeakChannel(int channelId, String name, TeamspeakChannel parentChannel, TeamspeakServer server) {
		this.channelId = channelId;
		// Converted once here; setName stores its argument unconverted.
		this.name = TeamSpeakTextDesign.formatToMC(name);
		this.parentChannel = parentChannel;
		this.server = server;
	}
	
	public List<TeamspeakClient> getClients() {
		return clients;
	}
	
	public void sortClients() {
		// Sorting a copy and then swapping the reference means a reader of getSortClients gets a
		// complete ordering, either the old one or the new one.
		List<TeamspeakClient> newOrderedClients = Collections.synchronizedList(new ArrayList<TeamspeakClient>());
		newOrderedClients.addAll(clients);
		
		Collections.sort(newOrderedClients, new Comparator<TeamspeakClient>() {

			@Override
			public int compare(TeamspeakClient o1, TeamspeakClient o2) {
				// Higher talk power first, then by name.
				int talkPower = Integer.compare(o2.getTalkPower(), o1.getTalkPower());
				// Example: talk power 50 sorts before 10; with equal power, "Alice" and "bob"
				// compare as "alice" and "bob", so Alice comes first.
				return talkPower != 0 ? talkPower : o1.getClientName().toLowerCase().compareTo(o2.getClientName().toLowerCase());
			}
		});
		
		this.sortClients = newOrderedClients;
	}
	
	public void joinChannel(int clientId, String pw) {
		// Selects this channel's server before moving, so clientmove acts on the right connection.
		Teamspeak.getInstance().getOutputStream().println("use "+server.getSchandlerId());
		String cmd = "clientmove cid="+getChannelId()+" clid="+clientId;
		// Any non-null password, even an empty one, appends cpw; null sends the move without a
		// password.
		if(pw != null) cmd += " cpw="+TeamSpeakTextDesign.formatToTS(pw);
		Teamspeak.getInstance().getOutputStream().println(cmd);
	}
	
	public void sendTextMessage(String message) {
		
		Teamspeak.getInstance().getOutputStream().println("use "+server.getSchandlerId());
		
		// targetmode=2 is the channel chat mode and carries no target id.
		String cmd = "sendtextmessage targetmode=2 msg="+TeamSpeakTextDesign.formatToTS(message);
		
		Teamspeak.getInstance().getOutputStream().println(cmd);
		
	}
	
	public void logMessage(String message) {
		
		// The channel chat is stored under id -2
		TeamspeakChat chat = server.getChatLog().get(-2);
		
		// Nothing is logged until a chat under key -2 exists.
		if(chat == null) return;
		
		chat.addMessage(message);
		
	}
	
	public int getChannelId() {
		return this.channelId;
	}
	
	public int getPID() {
		return this.pId;
	}
	
	public void setPID(int pId) {
		this.pId = pId;
	}
	
	public void setParentChannel(TeamspeakChannel parentChannel) {
		this.parentChannel = parentChannel;
	}
	
	public TeamspeakChannel getParentChannel() {
		return parentChannel;
	}
	
	public int getOrder() {
		return order;
	}
	
	public void setOrder(int order) {
		this.order = order;
	}
	
	public boolean isPermanent() {
		return permanent;
	}
	
	public void setPermanent(boolean permanent) {
		this.permanent = permanent;
	}
	
	public boolean isSemiPermanent() {
		return semiPermanent;
	}
	
	public void setSemiPermanent(boolean semiPermanent) {
		this.semiPermanent = semiPermanent;
	}
	
	public ChannelCodec getCodec() {
		return codec;
	}
	
	public void setCodec(ChannelCodec codec) {
		this.codec = codec;
	}
	
	public int getCodecQuality() {
		return codecQuality;
	}
	
	public void setCodecQuality(int codecQuality) {
		this.codecQuality = codecQuality;
	}
	
	public int getMaxClients() {
		return maxClients;
	}
	
	public void setMaxClients(int maxClients) {
		this.maxClients = maxClients;
	}
	
	public int getMaxFamilyClients() {
		return maxFamilyClients;
	}
	
	public void setMaxFamilyClients(int maxFamilyClients) {
		this.maxFamilyClients = maxFamilyClients;
	}
	
	public int getTotalUsers() {
		return totalUsers;
	}
	
	public void setTotalUsers(int totalUsers) {
		this.totalUsers = totalUsers;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public boolean isSubChannel() {
		// Decided by the parentChannel reference, not by the pId value.
		return this.parentChannel != null;
	}
	
	public boolean isSubscribed() {
		return subscribed;
	}
	
	public void setSubscribed(boolean subscribed) {
		this.subscribed = subscribed;
	}
	
	public boolean hasPassword() {
		return password;
	}
	
	public void setPassword(boolean password) {
		this.password = password;
	}
	
	public int getTalkPower() {
		return talkPower;
	}
	
	public void setTalkPower(int talkPower) {
		this.talkPower = talkPower;
	}
	
	public List<TeamspeakChannel> getSubChannels() {
		return this.subChannels;
	}
	
	public List<TeamspeakClient> getSortClients() {
		return this.sortClients;
	}
	
	public enum ChannelCodec {
		SPEEX_NARROWBAND("Speex Narrowband", 0),
		SPEEX_WIDEBAND("Speex Wideband", 1),
		SPEEC_ULTRA_WIDEBAND("Speex Ultra-Wideband", 2),
		CELT_MONO("CELT Mono", 3),
		OPUS_VOICE("Opus Voice", 4),
		OPUS_MUSIC("Opus Music", 5);
		
		private String name;
		private int id;
		
		ChannelCodec(String name, int id) {
			this.name = name;
			this.id = id;
		}
		
		public String getName() {
			return this.name;
		}
		
		public int getId() {
			return this.id;
		}
		
		public static ChannelCodec getById(int id) {
			for (ChannelCodec value : values()) {
				if(value.getId() == id) return value;
			}
			// Unknown ids fall back to OPUS_VOICE, for example id 9.
			return OPUS_VOICE;
		}
	}
	
	public String getChannelColor() {
		// First match wins: password, then unsubscribed, then full, then the default; a full
		// channel with a password still gets the password colour.
		if(this.hasPassword()) return ModColor.cl("e");
		else if(!this.isSubscribed()) return ModColor.cl("b");
		else if(this.getTotalUsers() >= this.getMaxClients() && this.getMaxClients() != -1) return ModColor.cl("4");
		return ModColor.cl("2");
	}
	
}

/*
 * Keeps the state of one user on a TeamSpeak server connection and offers actions on that user.
 * The state is set through setters, and names are converted to MC format on the way in. Actions
 * write query commands to the Teamspeak singleton's output, each preceded by "use <schandlerId>"
 * of the owning server. getTalkColor chooses a display colour from the away, mute and talking
 * flags. Private messages are logged in the server's chat map under this client's id.
 */
package net.draravo.teamspeak.backend;

import java.util.ArrayList;
import java.util.List;

import net.draravo.teamspeak.frontend.TeamSpeakTextDesign;
import net.draravo.utils.ModColor;
import net.minecraft.util.ResourceLocation;

public class TeamspeakClient {
	
	private TeamspeakServer server;
	
	private int clientId;
	private int clientDatabaseId;
	
	private TeamspeakChannel currentChannel;
	
	private String clientName;
	private String country;
	
	/**
	 * No setter exists; callers change group ids through the list returned by getServerGroupList.
	 */
	private List<Integer> serverGroupList = new ArrayList<Integer>();
	private int channelGroup;
	
	private boolean clientAway;
	private String clientAwayMessage;
	
	private boolean inputMuted;
	private boolean outputMuted;
	private boolean outputOnlyMuted;
	private boolean muted;
	
	private boolean clientOutputHardware;
	private boolean clientInputHardware;
	
	private boolean talking;
	private boolean talker;
	private boolean channelCommander;
	
	private boolean recording;
	
	/**
	 * Read by TeamspeakChannel.sortClients, which puts higher values first.
	 */
	private int talkPower;
	
	private boolean serverQuery = false;
	
	private ResourceLocation iconResourceLocation;
	/**
	 * Starts as "0" rather than null.
	 */
	private String iconId = "0";
	
	public TeamspeakClient(int clientId, String clientName, TeamspeakServer server) {
		this.clientId = clientId;
		// Both here and in setClientName the name is converted, so the stored name is always in MC
		// format.
		this.clientName = TeamSpeakTextDesign.formatToMC(clientName);
		this.server = server;
	}
	
	public int getTalkPower() {
		return talkPower;
	}
	
	public boolean isTalking() {
		return talking;
	}
	
	public String getClientName() {
		return this.clientName;
	}
	
	public void setClientName(String name) {
		this.clientName = TeamSpeakTextDesign.formatToMC(name);
	}
	
	public int getClientId() {
		return this.clientId;
	}
	
	public void setTalking(boolean talking) {
		this.talking = talking;
	}
	
	public void setTalkPower(int talkPower) {
		this.talkPower = talkPower;
	}
	
	public int getClientDatabaseId() {
		return this.clientDatabaseId;
	}
	
	public void setClientDatabaseId(int clientDatabaseId) {
		this.clientDatabaseId = clientDatabaseId;
	}
	
	public List<Integer> getServerGroupList() {
		return this.serverGroupList;
	}
	
	public int getChannelGroup() {
		return channelGroup;
	}
	
	public void setChannelGroup(int channelGroup) {
		this.channelGroup = channelGroup;
	}
	
	public boolean isClientAway() {
		return clientAway;
	}
	
	public void setClientAway(boolean clientAway) {
		this.clientAway = clientAway;
	}
	
	public String getClientAwayMessage() {
		return clientAwayMessage;
	}
	
	public void setClientAwayMessage(String clientAwayMessage) {
		this.clientAwayMessage = clientAwayMessage;
	}
	
	public boolean isInputMuted() {
		return inputMuted;
	}
	
	public void setInputMuted(boolean inputMuted) {
		this.inputMuted = inputMuted;
	}
	
	public boolean isOutputMuted() {
		return outputMuted;
	}
	
	public void setOutputMuted(boolean outputMuted) {
		this.outputMuted = outputMuted;
	}
	
	public boolean isMuted() {
		return muted;
	}
	
	public void setMuted(boolean muted) {
		this.muted = muted;
	}
	
	public boolean isTalker() {
		return talker;
	}
	
	public void setTalker(boolean talker) {
		this.talker = talker;
	}
	
	public boolean isChannelCommander() {
		return channelCommander;
	}
	
	public void setChannelCommander(boolean channelCommander) {
		this.channelCommander = channelCommander;
	}
	
	public boolean isRecording() {
		return recording;
	}
	
	public void setRecording(boolean recording) {
		this.recording = recording;
	}
	
	public String getCountry() {
		return country;
	}
	
	public void setCountry(String country) {
		this.country = country;
	}
	
	public TeamspeakChannel getCurrentChannel() {
		return currentChannel;
	}
	
	public void setCurrentChannel(TeamspeakChannel currentChannel) {
		this.currentChannel = currentChannel;
	}
	
	public boolean isClientInputHardware() {
		return clientInputHardware;
	}
	
	public void setClientInputHardware(boolean clientInputHardware) {
		this.clientInputHardware = clientInputHardware;
	}
	
	public boolean isClientOutputHardware() {
		return clientOutputHardware;
	}
	
	public void setClientOutputHardware(boolean clientOutputHardware) {
		this.clientOutputHardware = clientOutputHardware;
	}
	
	public boolean isOutputOnlyMuted() {
		return outputOnlyMuted;
	}
	
	public void setOutputOnlyMuted(boolean outputOnlyMuted) {
		this.outputOnlyMuted = outputOnlyMuted;
	}
	
	public boolean isServerQuery() {
		return serverQuery;
	}
	
	public void setServerQuery(boolean serverQuery) {
		this.serverQuery = serverQuery;
	}
	
	public String getIconId() {
		return iconId;
	}
	
	public void setIconId(String iconId) {
		this.iconId = iconId;
	}
	
	public void setIconResourceLocation(ResourceLocation iconResourceLocation) {
		this.iconResourceLocation = iconResourceLocation;
	}
	
	public ResourceLocation getIconResourceLocation() {
		return iconResourceLocation;
	}
	
	public String getTalkColor() {
		// First match wins, in this order: away, muted, output muted or output hardware, any input
		// mute, talking, default. For example, a talking client with input muted gets the
		// input-mute colour.
		if(this.isClientAway()) return ModColor.cl("7");
		else if(this.isMuted()) return ModColor.cl("5");
		else if(this.isOutputMuted() || this.isClientOutputHardware()) return ModColor.cl("4");
		else if(this.isInputMuted() || this.isClientInputHardware() || this.isOutputOnlyMuted()) return ModColor.cl("c");
		else if(this.isTalking()) return ModColor.cl("b");
		return ModColor.cl("9");
		
	}
	
	public void moveTo(TeamspeakChannel channel, String pw) {
		// A null password moves without cpw; see TeamspeakChannel.joinChannel.
		channel.joinChannel(this.clientId, pw);
	}
	
	public void sendTextMessage(String message) {
		
		Teamspeak.getInstance().getOutputStream().println("use "+server.getSchandlerId());
		
		// targetmode=1 with target set to this client's id addresses a private message to this
		// client only.
		String cmd = "sendtextmessage targetmode=1 target="+this.clientId+" msg="+TeamSpeakTextDesign.formatToTS(message);
		
		Teamspeak.getInstance().getOutputStream().println(cmd);
		
	}
	
	public void sendPokeMessage(String message) {
		
		Teamspeak.getInstance().getOutputStream().println("use "+server.getSchandlerId());
		
		// The poke text is converted to TeamSpeak format before sending, like chat messages.
		String cmd = "clientpoke msg="+TeamSpeakTextDesign.formatToTS(message)+" clid="+this.clientId;
		
		Teamspeak.getInstance().getOutputStream().println(cmd);
		
	}
	
	public void logMessage(String message) {
		
		// Private chats are keyed by client id, while the server and channel chats use the
		// negative keys -1 and -2.
		TeamspeakChat chat = server.getChatLog().get(this.clientId);
		
		// Nothing is logged unless a chat for this client already exists.
		if(chat == null) return;
		
		chat.addMessage(message);
		
	}
	
}

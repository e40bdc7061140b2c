/*
 * Lists the kinds of chat log with their ids. SERVER and CHANNEL use the fixed keys -1 and -2 and
 * have display names. PRIVATE uses 0 and has none.
 */
package net.draravo.teamspeak.backend;

public enum TeamspeakEnumChatType {
	
	SERVER(-1, "Server", true),
	CHANNEL(-2, "Channel", true),
	PRIVATE(0, null, false);
	
	private int id;
	private String displayName;
	private boolean display;
	
	TeamspeakEnumChatType(int id, String displayName, boolean display) {
		this.id = id;
		this.displayName = displayName;
		this.display = display;
	}
	
	public int getId() {
		return id;
	}
	
	public String getDisplayName() {
		return displayName;
	}
	
	public boolean isDisplay() {
		return display;
	}
	
	public static TeamspeakEnumChatType getById(int id) {
		for (TeamspeakEnumChatType type : values()) {
			if(type.getId() == id) return type;
		}
		// Unknown ids return null, for example 5, so callers must check; only 0 maps to PRIVATE.
		return null;
	}
	
}

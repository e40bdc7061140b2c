/*
 * Holds one chat log (server, channel or private) and tells the chat frontend when a message
 * arrives.
 */
package net.draravo.teamspeak.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.draravo.teamspeak.frontend.TeamSpeakChat;

public class TeamspeakChat {
	
	private String chatName;
	private TeamspeakEnumChatType chatType;
	
	private List<String> messages = Collections.synchronizedList(new ArrayList<String>());

	public TeamspeakChat(TeamspeakEnumChatType chatType, String chatName) {
		this.chatType = chatType;
		this.chatName = chatName;
	}

	public List<String> getMessages() {
		return messages;
	}
	
	public void addMessage(String message) {
		
		// Copy-on-write: the old list is never changed, so a caller still iterating a list from
		// getMessages is unaffected; the frontend is notified afterwards.
		List<String> newList = Collections.synchronizedList(new ArrayList<String>(messages));
		newList.add(message);
		
		messages = newList;
		
		TeamSpeakChat.setNewMessage();
		
	}

	public String getChatName() {
		return chatName;
	}

	public TeamspeakEnumChatType getChatType() {
		return chatType;
	}
	
}

/*
 * Turns a notifytextmessage notification into a coloured chat line. The server is looked up by the
 * message's handler id and the chat type is taken from the target mode. The sender is resolved,
 * and so is the target when the message names one. The line is then added to that server's chat.
 * Messages for an unknown server, with no text or from an unknown sender are dropped.
 */
package net.draravo.teamspeak.backend.listener.notify;

import net.draravo.teamspeak.backend.TeamspeakClient;
import net.draravo.teamspeak.backend.TeamspeakEnumChatType;
import net.draravo.teamspeak.backend.TeamspeakServer;
import net.draravo.teamspeak.backend.listener.Listener;
import net.draravo.teamspeak.frontend.TeamSpeakTextDesign;
import net.draravo.utils.ModColor;

public class NotifyTextMessage extends Listener {

	public NotifyTextMessage() {
		super("notifytextmessage");
	}

	@Override
	public void handle(String message) {
		super.handle(message);
		TeamspeakServer server = TeamspeakServer.getById(this.getArgument("schandlerid").parseInt());
		if (server == null || this.getArgument("msg") == null) {
			return;
		}

		// Target mode 1 is a private message, 2 the channel's chat and 3 the server's.
		int targetMode = this.getArgument("targetmode").parseInt();
		// Only 1 and 2 are tested, so 3 and any other mode become SERVER.
		TeamspeakEnumChatType chatType = targetMode == 1 ? TeamspeakEnumChatType.PRIVATE
				: (targetMode == 2 ? TeamspeakEnumChatType.CHANNEL : TeamspeakEnumChatType.SERVER);
		TeamspeakClient sender = server.getClientById(this.getArgument("invokerid").parseInt());
		// A message with no target argument keeps target null, which is the usual case for channel
		// and server chat.
		TeamspeakClient target = this.getArgument("target") == null ? null : server.getClientById(this.getArgument("target").parseInt());
		// The sender counts as this client when its client id equals server.getMe().
		boolean isMessageByMe = sender != null && sender.getClientId() == server.getMe();

		// A private message needs the other client, the one the chat is kept under.
		if (sender == null || (chatType == TeamspeakEnumChatType.PRIVATE && isMessageByMe && target == null)) {
			return;
		}

		// The sender's name takes colour code a and the text takes code f, which are green and
		// white in ModColor.
		String chatMessage = ModColor.cl("a") + sender.getClientName() + ModColor.cl("f") + ": "
				+ TeamSpeakTextDesign.formatToMC(this.getArgument("msg").getValue());
		server.addToChat(chatType, chatMessage, sender, target, isMessageByMe);
	}

}

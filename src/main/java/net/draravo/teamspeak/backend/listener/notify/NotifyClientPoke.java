/*
 * Reports a poke to the local user. The poking client and the local client are both resolved on
 * the handler's server. The line is logged in the local client's channel and in the server log. It
 * is echoed to Minecraft chat only when the TeamSpeak module enables chat messages and the poke
 * did not come from the local client.
 */
package net.draravo.teamspeak.backend.listener.notify;

import net.draravo.ingamegui.Module;
import net.draravo.ingamegui.modules.TeamSpeakModule;
import net.draravo.main.LabyMod;
import net.draravo.teamspeak.backend.TeamspeakClient;
import net.draravo.teamspeak.backend.TeamspeakServer;
import net.draravo.teamspeak.backend.listener.Listener;
import net.draravo.teamspeak.frontend.TeamSpeakTextDesign;
import net.draravo.utils.ModColor;

public class NotifyClientPoke extends Listener {

	public NotifyClientPoke() {
		super("notifyclientpoke");
	}

	@Override
	public void handle(String message) {
		super.handle(message);
		int serverId = this.getArgument("schandlerid").parseInt();
		String msg = this.getArgument("msg") == null ? null : this.getArgument("msg").getValue();
		int invoker = this.getArgument("invokerid").parseInt();
		
		TeamspeakServer server = TeamspeakServer.getById(serverId);
		if(server == null) {
			return;
		}
		
		TeamspeakClient client = server.getClientById(invoker);
		TeamspeakClient me = server.getClientById(server.getMe());
		// If either client is missing, the log target or the sender's name is unknown, so nothing
		// is shown.
		if(me == null || client == null) {
			return;
		}
		
		// Without msg the line ends 'pokes you.'; with msg 'hi' it ends 'pokes you: hi' after text
		// formatting.
		String displayMessage = msg == null ? "." : ": "+TeamSpeakTextDesign.formatToMC(msg);
		String logMessage = ModColor.cl("a")+"\""+client.getClientName()+"\""+ModColor.cl("f")+" pokes you"+displayMessage;
		
		// Log in the own channel
		me.getCurrentChannel().logMessage(logMessage);
		
		// Log in the server log
		server.logMessage(logMessage);
		
		TeamSpeakModule module = Module.getModuleByClass(TeamSpeakModule.class);
		
		if(!module.isDisplayMessagesInMCChat() || invoker == server.getMe()) {
			return;
		}
		
		String minecraftChatMessage = ModColor.cl("7")+"["+ModColor.cl("9")+"TeamSpeak"+ModColor.cl("7")+"] ";
		minecraftChatMessage += ModColor.cl("a")+client.getClientName()+ModColor.cl("7")+" pokes you"+ModColor.cl("f")+displayMessage;
		
		// Display in ingame chat
		LabyMod.getInstance().displayMessageInChat(minecraftChatMessage);
	}

}

/*
 * Handles replies that start with "schandlerid". Before init is finished, the reply lists every
 * server handler: each one gets a server object and the full set of queries, then
 * "currentschandlerid" is requested and init is marked done. After that, the same prefix is the
 * reply to that request and selects the matching server.
 */
package net.draravo.teamspeak.backend.listener;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import net.draravo.teamspeak.backend.Teamspeak;
import net.draravo.teamspeak.backend.TeamspeakChannel;
import net.draravo.teamspeak.backend.TeamspeakServer;

public class SchandlerListener extends Listener {

    public SchandlerListener() {
        super("schandlerid");
    }

    @Override
    public void handle(String message) {
        super.handle(message);

        if(Teamspeak.getInstance().isInitFinished()) {
            /* THAT'S JUST A RESPONSE OF "currentschandlerid" */
            TeamspeakServer.setSelectedServer(TeamspeakServer.getById(getArgument("schandlerid").parseInt()));
        }else {
            /* INITTING! */
            PrintWriter writer = Teamspeak.getInstance().getOutputStream();

            for(String schandlerIdSplit : message.split("[|]")) {
                int id = Argument.getArgument(schandlerIdSplit, "schandlerid").parseInt();

                init(id, InitMode.ALL);
            }

            // Written after every handler is initialised; init is flagged finished right after, so
            // this reply takes the selection branch.
            writer.println("currentschandlerid");

            Teamspeak.getInstance().setInitFinished(true);
        }
    }

    /**
     * Registers the server if it is new by copying the list with it added, then writes the queries
     * chosen by mode. CHANNELS and CLIENTS refresh only their own list; ALL also requests the
     * identifier and name, both group lists and connect info.
     */
    public static void init(int id, InitMode mode) {
        PrintWriter writer = Teamspeak.getInstance().getOutputStream();

        if(TeamspeakServer.getById(id) == null) {
            List<TeamspeakServer> list = new ArrayList<>(TeamspeakServer.getServers());
            list.add(new TeamspeakServer(id));
            TeamspeakServer.setServers(list);
        }

        if(mode == InitMode.ALL || mode == InitMode.CHANNELS) {
            TeamspeakChannel.update(id);
        }

        // The server's identifier comes before the lists whose icons are looked up by it.
        if(mode == InitMode.ALL) {
            writer.println("servervariable virtualserver_unique_identifier virtualserver_name");
        }

        if(mode == InitMode.ALL || mode == InitMode.CLIENTS) {
            writer.println("clientlist -uid -away -voice -groups -icon -country");
        }

        if(mode == InitMode.ALL) {
            writer.println("servergrouplist");
            writer.println("channelgrouplist");
            writer.println("serverconnectinfo");
        }
    }

    public static enum InitMode {
        ALL,
        CLIENTS,
        CHANNELS
    }
}

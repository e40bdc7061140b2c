/*
 * Draws a compact list of the channel the user's own client is in, with its clients below, sized
 * to fit its content. When there is no live channel, draw uses a preview channel holding two
 * placeholder users, while isShown returns true only once the own client is resolved. getWidth and
 * getHeight report the size measured in the previous draw, and right-bound layouts also place
 * items from that previous width.
 */
package net.draravo.ingamegui.modules;

import java.util.List;

import net.draravo.ingamegui.Module;
import net.draravo.ingamegui.ModuleCategory;
import net.draravo.ingamegui.ModuleCategoryRegistry;
import net.draravo.main.LabyMod;
import net.draravo.settings.elements.ControlElement;
import net.draravo.settings.elements.NumberElement;
import net.draravo.settings.elements.SettingsElement;
import net.draravo.teamspeak.backend.Teamspeak;
import net.draravo.teamspeak.backend.TeamspeakChannel;
import net.draravo.teamspeak.backend.TeamspeakClient;
import net.draravo.teamspeak.backend.TeamspeakServer;
import net.draravo.teamspeak.frontend.TeamSpeakChannelClientList;
import net.draravo.teamspeak.frontend.TeamSpeakTextDesign;
import net.draravo.utils.DrawUtils;
import net.draravo.utils.Material;

public class TeamSpeakTextModule extends Module {

    /**
     * Fallback channel used by draw; init fills it with two sample clients.
     */
    private TeamspeakChannel previewChannel = new TeamspeakChannel(0, "Channel Name", null);

    private double lastHeight = 0;
    private double lastWidth = 0;

    /**
     * Cap on the client rows drawn; loaded from "maxClients", where the setting limits it to 1–50.
     */
    private int maxClients;

    public TeamSpeakTextModule() {
    }

    @Override
    public void init() {
        super.init();

        // The emptiness check keeps repeated init calls from adding the sample users twice.
        if (this.previewChannel.getSortClients().isEmpty()) {
            TeamspeakClient teamspeakClient = new TeamspeakClient(0, "User", null);
            teamspeakClient.setClientInputHardware(true);
            teamspeakClient.setClientOutputHardware(true);

            this.previewChannel.getSortClients().add(teamspeakClient);

            teamspeakClient = new TeamspeakClient(1, "User2", null);
            teamspeakClient.setClientInputHardware(true);
            teamspeakClient.setClientOutputHardware(true);

            this.previewChannel.getSortClients().add(teamspeakClient);
        }
    }

    @Override
    public void draw(int x, int y, int rightX) {
        // Starts with the preview and switches to the own client's channel only when the
        // connection, selected server and own client all resolve.
        TeamspeakChannel currentChannel = this.previewChannel;

        boolean connected = Teamspeak.getInstance().isConnected();

        if (connected) {
            TeamspeakServer selectedServer = TeamspeakServer.getSelectedServer();

            if (selectedServer != null) {
                TeamspeakClient ownClient = selectedServer.getClientById(selectedServer.getMe());

                if (ownClient != null) {
                    currentChannel = ownClient.getCurrentChannel();
                }
            }
        }

        // getCurrentChannel may return null, in which case nothing is drawn.
        if (currentChannel == null) return;

        DrawUtils draw = LabyMod.getInstance().getDrawUtils();

        String channelName = currentChannel.getName();

        // Strip the spacer prefix up to the first "]"

        if (TeamSpeakTextDesign.isSpacer(channelName)) {
            // split with limit 2 keeps everything after the first "]", so "[x]Lobby" becomes
            // "Lobby".
            channelName = channelName.split("]", 2)[1];
        }

        int channelLen = draw.getStringWidth(channelName) + 5;
        // When right-bound, positions are offset by the previous frame's width so the content
        // lines up against the right edge.
        boolean rightBound = isRightBound(Module.getLastDrawnDisplayType());

        TeamSpeakChannelClientList.drawChannelWithIcon(currentChannel, x + (rightBound ? this.lastWidth : 0), y,
                x + channelLen + 10 + (rightBound ? this.lastWidth : 0), rightBound);

        int maxX = channelLen;

        int listY = 10;

        int count = 0;
        // Counts down to the number of clients left undrawn.
        int skippedClients = currentChannel.getSortClients().size();

        for (TeamspeakClient client : currentChannel.getSortClients()) {
            TeamSpeakChannelClientList.drawClientNameWithLamp(client, x + (rightBound ? (this.lastWidth - 10) : 10), y + listY, -1, rightBound);
            // The row width is the name width plus 20 px; maxX keeps the widest row, including the
            // channel row.
            int len = 20 + draw.getStringWidth(client.getClientName());

            if (len > maxX) {
                maxX = len;
            }

            listY += 10;

            count++;
            skippedClients--;

            // Stops after maxClients rows only if clients remain, and reserves a row for the
            // "more" line. With 5 clients and a cap of 3, it breaks with 2 left, listY = 50, and
            // "2 more.." is drawn at y+40. With exactly 3 clients nothing is skipped and no line
            // is drawn.
            if (count >= this.maxClients && skippedClients != 0) {
                listY += 10;
                break;
            }
        }

        if (skippedClients > 0) {
            draw.drawString(skippedClients + " more..", x + (rightBound ? (this.lastWidth - 18) : 18), y + listY - 10);
        }

        // Stored for the next frame's size and right-bound offsets.
        this.lastWidth = (short) (10 + maxX);
        this.lastHeight = (short) listY;
    }

    @Override
    public double getWidth() {
        return this.lastWidth;
    }

    @Override
    public double getHeight() {
        return this.lastHeight;
    }

    @Override
    public boolean isShown() {
        // Repeats draw's lookup, so the module is hidden whenever draw would fall back to the
        // preview.
        boolean connected = Teamspeak.getInstance().isConnected();

        if (connected) {
            TeamspeakServer selectedServer = TeamspeakServer.getSelectedServer();

            if (selectedServer != null) {
                TeamspeakClient ownClient = selectedServer.getClientById(selectedServer.getMe());

                if (ownClient != null) {
                    return super.isShown();
                }
            }
        }

        return false;
    }

    @Override
    public void loadSettings() {
        // The default of 50 matches the top of the setting's 1–50 range.
        this.maxClients = Integer.parseInt(this.getAttribute("maxClients", "50"));
    }

    @Override
    public void fillSubSettings(List<SettingsElement> settingsElements) {
        super.fillSubSettings(settingsElements);
        settingsElements.add(
                new NumberElement(this, new ControlElement.IconData(Material.EMERALD), "Max clients", "maxClients").setRange(1, 50)
        );
    }

    @Override
    public ControlElement.IconData getIconData() {
        return this.getModuleIcon("teamspeaktext");
    }

    @Override
    public String getSettingName() {
        return "TeamSpeakText";
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public ModuleCategory getCategory() {
        return ModuleCategoryRegistry.CATEGORY_EXTERNAL_SERVICES;
    }

    @Override
    public int getSortingId() {
        return 0;
    }
}

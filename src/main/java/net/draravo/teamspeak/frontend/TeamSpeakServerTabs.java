package net.draravo.teamspeak.frontend;

import java.util.Iterator;
import java.util.List;

import net.draravo.ingamegui.modules.TeamSpeakModule;
import net.draravo.main.LabyMod;
import net.draravo.teamspeak.backend.TeamspeakServer;
import net.draravo.utils.DrawUtils;
import net.draravo.utils.ModColor;

/**
 * Row of server tabs; clicking a tab makes that server the selected one used by the other parts.
 */
public class TeamSpeakServerTabs extends TeamSpeakPart {
    private TeamspeakServer hoveredTab = null; //the hoverd tab from the list

    public TeamSpeakServerTabs(TeamSpeakModule teamSpeakModule) {
        super(teamSpeakModule);
    }

    /**
     * Draw method for the tab view (the buttons to select a server list to the loggedt servers)
     * @param minX lowest x coordinate point
     * @param minY lowest y coordinate point
     * @param maxX highest x coordinate point
     * @param maxY highest y coordinate point
     * @param mouseX mouse x position
     * @param mouseY mouse y position
     */
    public void draw(int minX, int minY, int maxX, int maxY, int mouseX, int mouseY) {
        DrawUtils draw = LabyMod.getInstance().getDrawUtils(); //get the draw util

        this.hoveredTab = null; //clear current hover tab (new calc need time)

        List<TeamspeakServer> servers = TeamspeakServer.getServers(); //get the server list for calc a tab
        //if list is empty (logged off) return
        if(servers.isEmpty()) return;

        Iterator<TeamspeakServer> iterator = servers.iterator(); //itterator over the servers
        double posX = minX; //set min x to the start coordinate x
        // Tabs share the width equally at most; e.g. 300 px and 3 servers give at most 100 px per
        // tab, and shorter names take less room.
        double maxEntryLength = (double)(maxX - minX) / servers.size(); //calc the all tab width
        while (iterator.hasNext()) {
            TeamspeakServer server = iterator.next();

            String serverName = " "+server.getServerName()+" "; //create the font name and add a space ecg space
            double length = draw.getStringWidth(serverName); //default tab length

            if(length > maxEntryLength) {
                length = maxEntryLength;
                serverName = draw.trimStringToWidth(serverName, (int)length)+" ";
            }

            // Only tabs that are not selected get the dark background, which marks the active one.
            if(server != TeamspeakServer.getSelectedServer()) //if not the currently selected server draw a dark background
                draw.drawRect(posX, minY, posX + length, maxY, ModColor.toRGB(4,4,4,70));

            draw.drawCenteredString(serverName, posX+length / 2D, minY+1);

            // Only the top 10 px of the tab respond to the mouse, whatever maxY is.
            if(mouseX > posX && mouseX < posX + length && mouseY > minY && mouseY < minY + 10) { //calc hover for event
                this.hoveredTab = server; //set the current hover server for easy action in mouse event
            }
            posX += length; //add length to posX for next server tab
        }
    }

    /**
     * Action for mouse moving
     * @param mouseX mouse x position
     * @param mouseY mouse y position
     * @param mouseButton mouse button from click or dragging
     * @param drag dragging yes/no
     */
    @Override
    public void mouseInput(int mouseX, int mouseY, int mouseButton, boolean drag) {
        // Acts on clicks and drags alike, using the hover from the last drawn frame.
        if(this.hoveredTab != null) { //if server hover, into selected server
            TeamspeakServer.setSelectedServer(this.hoveredTab); //select them server
        }
    }

    /**
     * Event by TeamPart for mouse scrolling, in tab may only be selected
     * @param mouseX mouse x position
     * @param mouseY mouse y position
     */
    public void mouseScroll(int mouseX, int mouseY){

    }

    /**
     * Event by TeamPart for mouse release, is required for method check
     * @param mouseX mouse x position
     * @param mouseY mouse y position
     * @param mouseButton mouse button from click or dragging
     */
    public void mouseRelease(int mouseX, int mouseY, int mouseButton) {

    }

    /**
     * On keyboard input event
     * @param typedChar the character
     * @param keyCode the key code
     */
    @Override
    public void keyType(char typedChar, int keyCode) {

    }


}

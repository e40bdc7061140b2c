package net.draravo.teamspeak.frontend;

import java.util.Iterator;
import java.util.Map;

import net.draravo.gui.elements.Scrollbar;
import net.draravo.ingamegui.modules.TeamSpeakModule;
import net.draravo.main.LabyMod;
import net.draravo.main.ModTextures;
import net.draravo.teamspeak.backend.TeamspeakChannel;
import net.draravo.teamspeak.backend.TeamspeakChat;
import net.draravo.teamspeak.backend.TeamspeakClient;
import net.draravo.teamspeak.backend.TeamspeakEnumChatType;
import net.draravo.teamspeak.backend.TeamspeakServer;
import net.draravo.teamspeak.backend.TeamspeakServerGroup;
import net.draravo.utils.DrawUtils;
import net.draravo.utils.ModColor;
import net.minecraft.client.Minecraft;
import com.mojang.blaze3d.systems.RenderSystem;
import net.minecraft.util.ResourceLocation;

/**
 * Tree view of the selected server's channels with their clients; a channel or client is selected
 * by one click, a channel is joined and a client's private chat opened by a second click within
 * 200 ms, and a dragged client is moved to the channel under the cursor on release.
 */
public class TeamSpeakChannelClientList extends TeamSpeakPart {
    private Scrollbar scrollbar; //the scrollbar for the channel list
    private TeamspeakChannel selectedChannel; //the selected channel from the list
    private TeamspeakClient selectedClient; //the selected client from the list
    private TeamspeakChannel hoveredChannel; //the hovered channel from the list
    private TeamspeakClient hoveredClient; //the hovered client from the list
    private TeamspeakClient draggingClient; //the dragged client
    /**
     * Timestamps in milliseconds from System.currentTimeMillis, used for the 200 ms double click
     * window and the 50 ms drag scroll tick.
     */
    private long lastChannelClick = 0; //time by last click on the channel list
    private long lastClientClick = 0; //time by last click on a client from the list
    private long lastDragScrollTick = 0; //time by move the scrollbar on dragging client
    /**
     * 1 scrolls up while the mouse is within 20 px of the top, -1 scrolls down near the bottom, 0
     * otherwise; it is only applied while a client is dragged.
     */
    private int scrollOnDraggingDirection = 0; //direction by moving scrollbar


    public TeamSpeakChannelClientList(TeamSpeakModule teamSpeakModule) {
        super(teamSpeakModule);
        // Each list row is 10 px high, the same step that draw and drawChannel add per line.
        this.scrollbar = new Scrollbar(10); //init the scrollbar
    }
    /**
     * Draw Method for Channel client list
     * @param minX lowest x coordinate point
     * @param minY lowest y coordinate point
     * @param maxX highest x coordinate point
     * @param maxY highest y coordinate point
     * @param mouseX mouse x position
     * @param mouseY mouse y position
     */
    public void draw(int minX, int minY, int maxX, int maxY, int mouseX, int mouseY) {
        //get the team speak server (backend server)
        TeamspeakServer server  = TeamspeakServer.getSelectedServer();
        // Without a selected server nothing is drawn and the hovered fields keep their last
        // values.
        if(server == null) return; //if server not exist return here
        //set the new position for the calc basis from the mouse position
        scrollbar.setPosition(maxX -4, minY, maxX, maxY);
        //reset the hovered channel and client by calc
        this.hoveredChannel = null;
        // Hover is rebuilt on every frame by the draw calls below, so the mouse handlers always
        // act on what was under the cursor in the last drawn frame.
        this.hoveredClient = null;
        //get a iterator from the ordered channel list from server
        Iterator<TeamspeakChannel> iteratorChannels = server.getOrderedChannelList().iterator();
        // posY starts shifted by the scroll offset; rows above minY or below maxY still advance
        // posY but are not drawn, so the total height is counted anyway.
        double posX = minX, posY = minY + scrollbar.getScrollY();
        //to draw okay we must segment the draw method for channel and client because we hove a tree structure
        while (iteratorChannels.hasNext()) { //iterator over the channel
            TeamspeakChannel channel = iteratorChannels.next();
            // Clients are drawn 5 px short of maxX so that they stay clear of the 4 px wide
            // scrollbar.
            posY = this.drawChannel(channel, posX, minY, posY, maxX-5, maxY, mouseX, mouseY);
        }
        //if a client is dragged (clicked and moved to move him to another channel) draw the client at the
        // mouse position
        if(draggingClient != null) this.drawClient(draggingClient, 0, 0, 0, 0, 0, mouseX, mouseY, true);
        //new calc for the scrollbar on highness from all channel and client
        int count = (int)(posY - (minY + this.scrollbar.getScrollY())) / 10;
        this.scrollbar.update(count); //update the scroll bar on his counter by them mouse sign
        this.scrollbar.draw(); //and draw the scrollbar
        //check for out side direction and set scrollOnDraggingDirektion (request!)
        if(mouseY < minY + 20) {
            this.scrollOnDraggingDirection = 1;
        } else if(mouseY > maxY - 20) {
            this.scrollOnDraggingDirection = -1;
        } else {
            this.scrollOnDraggingDirection = 0;
        }
        //move the scrollbar on dragging the every 50ms
        if(draggingClient != null && lastDragScrollTick+50 < System.currentTimeMillis()) {
            lastDragScrollTick = System.currentTimeMillis();
            this.scrollbar.setScrollY((int)(scrollbar.getScrollY() + scrollOnDraggingDirection * 5));
            // The scroll offset is clamped again after the manual change, because setScrollY alone
            // does not keep it inside the range.
            this.scrollbar.checkOutOfBorders();
        }
    }

    /**
     * Draw method for Channel (and start the hierarchy call to client)
     * @param channel channel object from backend server
     * @param minX lowest x coordinate point
     * @param minY lowest y coordinate point
     * @param posY position y for draw
     * @param maxX highest x coordinate point
     * @param maxY highest y coordinate point
     * @param mouseX mouse x position
     * @param mouseY mouse y position
     * @return new posY for next element
     */
    private double drawChannel(TeamspeakChannel channel, double minX, double minY, double posY, double maxX, double maxY,
                               int mouseX, int mouseY) {
        //start drawing converter (fast draw)
        DrawUtils draw = LabyMod.getInstance().getDrawUtils();

        // Only rows fully inside the area are drawn and hit tested; a row that is partly cut off
        // is neither drawn nor hoverable.
        if(posY >= minY && posY+10 <= maxY) { //check of posY inside the minY and maxY
            //channel hover check
            boolean hover = mouseX > minX && mouseX < maxX && mouseY > posY-1 && mouseY < posY +10;
            if(hover) { //if channel hovered draw the hover background
                this.hoveredChannel = channel;
                // The hover band runs from posY-1 to posY+9, one pixel above the text line.
                draw.drawRect(minX, posY-1, maxX, posY + 10-1, ModColor.toRGB(60,80,120,50));
            }
            if(this.selectedChannel == channel) { //if channel selected draw back blue
                draw.drawRect(minX, posY-1, maxX, posY + 10-1, ModColor.toRGB(60,60,220,80));
            }
            //draw channel icon and name
            drawChannelWithIcon(channel, minX, posY, maxX, false);
        }
        // The channel row takes 10 px even when it is outside the view, to keep later rows
        // aligned.
        posY += 10; //add espace for one line (height: 10 counts)
        //iterator over the client
        Iterator<TeamspeakClient> iteratorClients = channel.getSortClients().iterator();
        while (iteratorClients.hasNext()) {
            TeamspeakClient client = iteratorClients.next();
            // Server query clients are skipped entirely and take up no row.
            if(client.isServerQuery()) continue;
            //draw this client with space from 10px on left side
            posY = this.drawClient(client, minX + 10, minY, posY, maxX, maxY, mouseX, mouseY, false);
            // drawClient returns posY unchanged, so the 10 px row step is added here.
            posY += 10;
        }
        return posY; //return ne posY for next element (channel) for draw
    }

    /**
     * To draw a client
     * @param client target client for drawing
     * @param minX lowest x coordinate point
     * @param minY lowest y coordinate point
     * @param posY position y for draw
     * @param maxX highest x coordinate point
     * @param maxY highest y coordinate point
     * @param mouseX mouse x position
     * @param mouseY mouse y position
     * @param dragging dragging the client currently?
     * @return new posY for next element
     */
    private double drawClient(TeamspeakClient client, double minX, double minY, double posY, double maxX, double maxY,
                              int mouseX, int mouseY, boolean dragging) {
        //start drawing converter (fast draw)
        DrawUtils draw = LabyMod.getInstance().getDrawUtils();
        // A dragged client is always drawn, at the mouse position, whatever the list bounds.
        if((posY >= minY && posY+10 <= maxY) || dragging) { //check of posY inside the minY and maxY
            if(dragging) { //if dragging this client we set the draw position on mouse position
                minX = mouseX;
                posY = mouseY;
            }
            //calc the hover from client in the list
            boolean hover = mouseX > minX && mouseX < maxX && mouseY > posY-1 && mouseY < posY +10 && !dragging;
            if(hover) {  //if client hovered draw the hover background
                this.hoveredClient = client;
                draw.drawRect(minX, posY-1, maxX, posY + 10-1, ModColor.toRGB(60,80,120,50));
            }
            if(this.selectedClient == client && !dragging) { //if client selected draw back background blue
                draw.drawRect(minX, posY-1, maxX, posY + 10-1, ModColor.toRGB(60,60,220,80));
            }
            //draw client name with the status lamp
            drawClientNameWithLamp(client, minX, posY, dragging ? -1 : maxX, false);
            //iterate over the client icon and all server groups of the client, from right to left
            double iconPos = maxX, subPos = 0;
            // Runs from size down to 0; index size is the client's own icon and the lower indices
            // are the server groups, placed right to left.
            for(int i = client.getServerGroupList().size(); i >= 0; i--) {
                //load the group server
                ResourceLocation resource = null;
                if(i == client.getServerGroupList().size()) { //the client's own icon
                    // A slot without an icon still moves iconPos left, but subPos adds the 10 px
                    // back, so the next icon takes the free place; e.g. no own icon and one group
                    // icon draw that group icon at maxX-10.
                    iconPos -= 10;
                    //if client not contains the own image we are contine (value = 0 means no icon)
                    if(client.getIconId() == null || client.getIconId().equals("0")
                            || client.getIconResourceLocation() == null) {
                        subPos += 10;
                        continue;
                    } //else get icon resource from client icon
                    resource = client.getIconResourceLocation();
                } else { //sub the group icon
                    //channel the server group from own group list from client
                    int groupId = client.getServerGroupList().get(i); //group id from group
                    //get the TeamSpeak server object (backend class pattern)
                    TeamspeakServer server  = TeamspeakServer.getSelectedServer();
                    // A group that is not found takes up no slot, because iconPos is not yet
                    // changed.
                    if(server == null) continue;
                    Map<Integer, TeamspeakServerGroup> list = server.getServerGroupList(); //get the group list from server
                    if(list == null) continue;
                    //get the group from the hole list channel from client_is
                    TeamspeakServerGroup group = list.get(groupId);
                    if(group == null) continue;
                    iconPos -= 10;
                    //if group contains the icon useing him. else continue with posY
                    if(group == null || group.getIconId() == 0 || group.getIconResourceLocation() == null) {
                        subPos += 10;
                        continue;
                    } //init resource from icon
                    resource = group.getIconResourceLocation();
                }
                //only draw the icon if its texture is loaded
                if(Minecraft.getInstance().getTextureManager().getTexture(resource) != null) {
                    //bind the ne group texture and draw them
                    Minecraft.getInstance().getTextureManager().bindTexture(resource);
                    // Draws the full 256 by 256 texture scaled down to 8 by 8 pixels.
                    draw.drawTexture(iconPos+subPos, posY, 256, 256, 8, 8);
                }
            }
        }
        return posY; //return ne posY for next element (client) for draw
    }

    /**
     * Action for mouse dragging in channel list
     * @param mouseX mouse x position
     * @param mouseY mouse y position
     * @param mouseButton mouse button from click or dragging
     * @param drag dragging yes/no
     */
    @Override
    public void mouseInput(int mouseX, int mouseY, int mouseButton, boolean drag) {
        //make mouse action for scrollbar (click/dragging)
        this.scrollbar.mouseAction(mouseX, mouseY, drag ? Scrollbar.EnumMouseAction.DRAGGING :
                Scrollbar.EnumMouseAction.CLICKED);
        //mouse click select channel (first click, double click join)
        if(!drag && hoveredChannel != null) {
            // A second click within 200 ms on the channel that is already selected joins it, with
            // an empty password, as the own client.
            if(this.lastChannelClick + 200 > System.currentTimeMillis() && this.selectedChannel == this.hoveredChannel) {
                //double click join the channel
                TeamspeakServer server  = TeamspeakServer.getSelectedServer(); //get the backend server from TeamSpeak
                if(server != null) this.selectedChannel.joinChannel(server.getMe(), ""); //join channel
            }
            this.selectedChannel = this.hoveredChannel; //set new selected channel (hover)
            // Clearing the other selection means that alternating between a channel and a client
            // never counts as a double click.
            this.selectedClient = null; //reset current selected user, for lost double click action
            this.lastChannelClick = System.currentTimeMillis(); //reset double check time
        }
        //mouse click select client (first click, double click send message)
        if(!drag && hoveredClient != null) {
            if(this.lastClientClick + 200 > System.currentTimeMillis() && this.selectedClient == this.hoveredClient) {
                //when double click on user his go to the chat window
                TeamspeakServer server  = TeamspeakServer.getSelectedServer(); //get the backend server from TeamSpeak
                if(server != null) { //she server ok
                    // Chats are stored in the chat log under the client id; a private chat is
                    // created the first time one is opened.
                    TeamspeakChat chat = server.getChatLog().get(this.selectedClient.getClientId());
                    int chatId = this.selectedClient.getClientId(); //get the client ID
                    // A double click on oneself opens no chat.
                    if(chatId != server.getMe()) { //if is not me
                        if(chat == null) //but if chat for the user not registred, create the new one
                            server.getChatLog().put(chatId, chat = new TeamspeakChat(TeamspeakEnumChatType.PRIVATE,
                                    this.selectedClient.getClientName()));
                        this.teamSpeakModule.getTeamSpeakChat().setSelectedChatId(chatId); //set the chat id to client time
                    }
                }
            }
            this.selectedClient = this.hoveredClient; //set new selected client
            this.selectedChannel = null; //reset channel select, for lost double click action
            this.lastClientClick = System.currentTimeMillis(); //reset double check time
        }
        //check for TeamSpeak dragging client for moving
        if(drag && selectedClient != null) { //if a selected user draggable (ony selectable clients in list)
            //if is the realy drabbing client (set the dragging client is used for draw after the event happend
            if(hoveredClient == selectedClient) this.draggingClient = selectedClient;
        }
    }

    /**
     * Mouse click release for moving client to other channel
     * @param mouseX mouse x position
     * @param mouseY mouse y position
     * @param mouseButton mouse button from click or dragging
     */
    @Override
    public void mouseRelease(int mouseX, int mouseY, int mouseButton) {
        //call scrollbar release action |reset scrollbar
        this.scrollbar.mouseAction(mouseX, mouseY, Scrollbar.EnumMouseAction.RELEASED);
        //if a client is dragging
        if(draggingClient != null) {
            TeamspeakClient theClient = draggingClient; //get pointer to client
            draggingClient = null; //reset dragging user
            this.selectedClient = null; //reset current selected user
            this.selectedChannel = null; //reset current selected channel
            if(this.hoveredChannel == null) return; //if hovered channel is null (hover to channel wera lost)
            // Sent with an empty password.
            theClient.moveTo(this.hoveredChannel, ""); //send request for move client to new channel
        }
    }

    /**
     * Mouse wheel event (add scroll wheel to channel scrollbar)
     * @param mouseX mouse x position
     * @param mouseY mouse y position
     */
    @Override
    public void mouseScroll(int mouseX, int mouseY) {
        //scrollbar mouse action
        this.scrollbar.mouseInput();
    }

    /**
     * Empty method (pattern TeamSpeakPart)
     * @param typedChar character from keyboard input
     * @param keyCode key code
     */
    @Override
    public void keyType(char typedChar, int keyCode) {

    }

    /**
     * Static drawing method from client for extern use (example extern TeamSpeak Button or List)
     * @param client client from teamspeak
     * @param minX min x position for draw
     * @param posY draw pos y position
     * @param maxX max x position for draw
     * @param rightBound draw from right position to left
     */
    public static void drawClientNameWithLamp(TeamspeakClient client, double minX, double posY, double maxX, boolean rightBound) {
        //start drawing converter (fast draw)
        DrawUtils draw = LabyMod.getInstance().getDrawUtils();
        // The color is reset so that a tint left from earlier drawing does not colour the icon.
        RenderSystem.color4f(1F, 1F, 1F, 1F); //set draw color to white

        Minecraft.getInstance().getTextureManager().bindTexture(ModTextures.TEAMSPEAK); //bind texture with all icons

        double lampPos = rightBound ? minX-10 : minX; //calc lamp position for draw
        //depended from cases for draw icon
        if(client.isClientAway()) { //if client away
            draw.drawTexture(lampPos, posY, 43, 0, 11, 11, 10, 10); //draw away icon
        } else if(client.isOutputMuted() || !client.isClientOutputHardware()) {//is output disalbed (headset/mic/all?)
            draw.drawTexture(lampPos+1, posY, 12, client.isOutputMuted() ? 0 : 12, 11, 11, 9, 9); //draw them
        } else if(client.isInputMuted() || !client.isClientInputHardware()) { //is input disaled (mic)
            draw.drawTexture(lampPos+1, posY, 0, client.isInputMuted() ? 0 : 12, 11, 11, 9, 9); //draw them
        } else { //all okay check for talking connection
            // Column 33 is the channel commander lamp and column 23 the normal one; row 0 is
            // talking.
            draw.drawTexture(lampPos, posY, client.isChannelCommander() ? 33 : 23, client.isTalking() ? 0 : 12,
                    11, 11, 10, 10); //draw them green / yellow
        }

        TeamspeakServer server  = TeamspeakServer.getSelectedServer(); //get the Teamspeak server object
        //am i self?
        boolean isMe = server != null && client.getClientId() == server.getMe();
        // The own client's name, matched by id on the selected server, is drawn bold.
        String mePrefix = isMe ? ModColor.cl("l") : ""; //draw the own name bold
        String clientName = client.getClientName(); //get the username from TeamSpeak
        // The name is trimmed to the space after the 12 px lamp; maxX of -1 turns trimming off.
        if(maxX != -1) clientName = draw.trimStringToWidth(clientName, (int)(maxX - (minX + 12))); //trim string
        //draw them
        if(rightBound) {
            draw.drawRightString(mePrefix+clientName, minX-10, posY);
        }else {
            draw.drawString(mePrefix+clientName, minX+12, posY);
        }
    }

    /**
     * Draw method for channel with channel icon (static for extern use)
     * @param channel channel from TeamSpeak Server
     * @param minX min x position for draw
     * @param posY draw pos y position
     * @param maxX max x position for draw
     * @param rightBound draw from right position to left
     */
    public static void drawChannelWithIcon(TeamspeakChannel channel, double minX, double posY, double maxX, boolean rightBound) {
        //start drawing converter (fast draw)
        DrawUtils draw = LabyMod.getInstance().getDrawUtils();
        // Spacer channels have no icon and are shifted 8 px left, so their formatted text starts
        // at minX+2.
        boolean isSpacer = TeamSpeakTextDesign.isSpacer(channel.getName());
        if(!isSpacer) {
            Minecraft.getInstance().getTextureManager().bindTexture(ModTextures.TEAMSPEAK); //bind texture with all icons
            // Texture column 3 or 4 depends on subscription; row: 2 when full (unless the limit
            // is -1), otherwise 1 for a password, otherwise 0.
            int column = (channel.isSubscribed() ? 4 : 3);
            int row = (channel.getMaxClients() != -1 && channel.getTotalUsers() >= channel.getMaxClients() ? 2 : (channel.hasPassword() ? 1 : 0));
            RenderSystem.color4f(1F, 1F, 1F, 1F); //set draw color to white
            draw.drawTexture(rightBound ? minX - 8: minX + 1, posY + 1, 18 + 13 * column, row * 13, 11, 11, 8, 8);
        } else {
            minX -= 8;
        }
        //get the channel name, if it is a spacer replace the name with the formatted spacer
        String channelName = isSpacer ? TeamSpeakTextDesign.formatSpacer(channel.getName(), (int)(maxX-minX-10), 1) :
                channel.getName();
        channelName = draw.trimStringToWidth(channelName, (int)(maxX - (minX + 10)));

        //draw string on right bound from start position
        if(rightBound) {
            draw.drawRightString(channelName, minX - (isSpacer ? 0 : 10), posY);
        } else { //draw string from start position
            draw.drawString(channelName, minX + (isSpacer ? 10 : 10), posY);
        }
    }
}

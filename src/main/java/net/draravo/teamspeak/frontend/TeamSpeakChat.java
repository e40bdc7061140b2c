package net.draravo.teamspeak.frontend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.draravo.core.LabyModCore;
import net.draravo.gui.elements.ModTextField;
import net.draravo.gui.elements.Scrollbar;
import net.draravo.ingamegui.modules.TeamSpeakModule;
import net.draravo.main.LabyMod;
import net.draravo.teamspeak.backend.TeamspeakChat;
import net.draravo.teamspeak.backend.TeamspeakClient;
import net.draravo.teamspeak.backend.TeamspeakServer;
import net.draravo.utils.DrawUtils;
import net.draravo.utils.ModColor;
import org.lwjgl.glfw.GLFW;

/**
 * Chat panel with one tab per chat log entry, the selected chat's lines, and a text field whose
 * Enter key sends to the selected target.
 */
public class TeamSpeakChat extends TeamSpeakPart {
    private ModTextField chatField; //the modded text field for user input
    private Scrollbar scrollbar; //the scrollbar for the chat content
    /**
     * Integer.MIN_VALUE means no tab is hovered; it is reset on every frame.
     */
    private int hoverChatId; //chat id who is hover
    /**
     * Chat ids: -2 is the current channel, -1 the server, values of 0 and above are client ids.
     */
    private int selectedChatId = -2; //selected chat id (-2 = current channel chat)
    /**
     * Static, so a message arriving for any instance makes the next drawn chat jump to the bottom.
     */
    private static boolean newMessage = false; //flag if a new message has not looked yet

    public TeamSpeakChat(TeamSpeakModule teamSpeakModule) {
        super(teamSpeakModule);
        this.scrollbar = new Scrollbar(10); //init a new scrollbar for the chat content
        //init a new chat edit text field (modified)
        this.chatField = new ModTextField(0, LabyModCore.getMinecraft().getFontRenderer(),0,0,0,
                10);
        // Typed messages are limited to 120 characters.
        this.chatField.setMaxStringLength(120);
    }

    /**
     * Draw chat method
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
        if(server == null) return; //if server not exist return here
        //set the new position for the calc basis from the mouse position
        this.scrollbar.setPosition(maxX -4, minY, maxX, maxY-22);

        DrawUtils draw = LabyMod.getInstance().getDrawUtils(); //draw util for easy drawing
        Map<Integer, TeamspeakChat> chatLog = server.getChatLog(); //get the chat log from backend
        hoverChatId = Integer.MIN_VALUE; //reset the chat id hover
        int tabX = minX; //current position of tab
        // Every tab is limited to an equal share of the width; e.g. 200 px and 4 chats give 50 px
        // each. An empty chat log gives infinity, which is harmless because no tabs are drawn.
        double maxEntryLength = (double)(maxX - minX) / chatLog.size(); //create a height calc for every tab
        //if at least 20 high we can draw the title
        if(maxY - minY >= 20) {
            for(Map.Entry<Integer, TeamspeakChat> entry : chatLog.entrySet()) { //iterate over chat log
                int chatId = entry.getKey(); //the entry key is the chat id (-1 = server)
                TeamspeakChat teamspeakChat = entry.getValue(); //the chat object
                String chatName = " "+teamspeakChat.getChatName()+" "; //build the chat name "x NAME x"
                double tabWidth = draw.getStringWidth(chatName); //get width from string
                if(tabWidth > maxEntryLength) { //if tab width grater then maximum set to maximum and connect
                    tabWidth = maxEntryLength;
                    // The trimmed name gets a trailing space again so that the padding is kept.
                    chatName = draw.trimStringToWidth(chatName, (int)tabWidth) + " ";
                }
                this.drawTab(chatId, chatName, tabX, maxY-22, (int)tabWidth, mouseX, mouseY); //draw tab
                tabX += tabWidth; //add tabX to new space
            }
        }

        //draw current chat if one is selected
        if(selectedChatId != Integer.MIN_VALUE) {
            TeamspeakChat chat = chatLog.get(selectedChatId);
            // A selected chat that has disappeared, e.g. a closed private tab, falls back to the
            // channel chat on the next frame.
            if(chat == null) { //if chat now missing then reset select chat
                selectedChatId = -2; //back to the current channel chat
            } else {
                if(newMessage) { //when a new message reached go to bottom
                    newMessage = false; //reset new message now visible
                    this.scrollbar.requestBottom(); //go out the scroll bar to bottom
                }
                List<String> lineToRender = new ArrayList<>(); //chat messages to render
                int count = 0; //chat message count

                for(String message : chat.getMessages()) { //iterate over the chat messages
                    //ne line signs is (double escaped because String and Regex) \\n
                    for(String line : message.split("\\\\n")) {

                        // Wrapped 6 px narrower than the panel, leaving room for the scrollbar.
                        for(String subLine :draw.listFormattedStringToWidth(line, maxX - minX-6)) {
                            lineToRender.add(subLine);
                            count++;
                        }
                    }
                }
                //update count and scroll Y
                this.scrollbar.update(count);

                int chatLineX = 2; //double chat line x space
                double chatLineY = this.scrollbar.getScrollY(); //double chat line y space
                for(String line : lineToRender) { //itrate over finder messages
                    // Lines are drawn only between the top and 30 px above the bottom, which keeps
                    // them clear of the tab row and the text field.
                    if(chatLineY >= 0 && chatLineY <= maxY-minY - 30) { //fileter messages who clearly in the view
                        draw.drawString(line, minX+chatLineX, minY+chatLineY);
                    }
                    chatLineY += 10; //add space of 10
                }
            }
        }

        //render the text field for the user input
        if(maxY - minY > 10) { //only if chat is visible
            this.chatField.xPosition = minX+1;
            this.chatField.yPosition = maxY-12+1;
            this.chatField.width = maxX-minX-2;
            this.chatField.setBlackBox(false);
            this.chatField.drawTextBox();
        }


        // The scrollbar is only drawn when the module's chat height is above 0, but it still
        // receives mouse input at all times.
        if(teamSpeakModule.getChatHeight() > 0) { //only draw the scrollbar if full chat
            this.scrollbar.draw(); //draw the scrollbar for the chat scroll
        }
    }

    /**
     * Draw single tab
     * @param chatId chat id from tab who render
     * @param displayTitle title from draw tab
     * @param x leftside x position
     * @param y tab y position
     * @param maxWidth tab width
     * @param mouseX x from mouse for search hover
     * @param mouseY y from mouse for search hover
     */
    private void drawTab(int chatId, String displayTitle, int x, int y, int maxWidth,  int mouseX, int mouseY) {
        //get the draw util as object for easy access
        DrawUtils draw = LabyMod.getInstance().getDrawUtils();
        //find current chat hover id
        if(mouseX > x && mouseX < x + maxWidth-1 && mouseY > y && mouseY < y + 10) {
            // This hover is only known after drawing, so clicks act on the tab hovered in the last
            // frame.
            hoverChatId = chatId;
        }
        //render the background transparent on select chat
        draw.drawRectangle(x,y, x + maxWidth-1, y+10, ModColor.toRGB(4,4,4,
                selectedChatId == chatId ? 0 : 90));

        //if current chat hover check this event and hover not selected
        if(hoverChatId == chatId && selectedChatId != chatId) {
            //draw border of tab with white transparent color
            draw.drawRectBorder(x-1,y-1, x + maxWidth , y+10+1, ModColor.toRGB(224,224,224,40), 1);
        }

        //draw the chat title
        draw.drawCenteredString(displayTitle, x + maxWidth/2, y+1);
    }

    /**
     * Mouse action after click or dragging on chat part
     * @param mouseX mouse x position
     * @param mouseY mouse y position
     * @param mouseButton mouse button from click or dragging
     * @param drag dragging yes/no
     */
    public void mouseInput(int mouseX, int mouseY, int mouseButton, boolean drag) {
        this.scrollbar.mouseAction(mouseX, mouseY, drag ? Scrollbar.EnumMouseAction.DRAGGING : Scrollbar.EnumMouseAction.CLICKED);
        if(!drag && hoverChatId != Integer.MIN_VALUE) { //if not chat id hover do nothing
            // A middle click closes only private client chats (id of 0 or above); the channel and
            // server tabs cannot be closed.
            if(mouseButton == 2 && hoverChatId >= 0) { //if middle mouse button and chat id is from server client
                TeamspeakServer server  = TeamspeakServer.getSelectedServer();
                if(server != null) {
                    server.getChatLog().remove(hoverChatId); //remove chat from chat log
                    this.selectedChatId = -1; //switch to the server chat
                }
            } else {
                this.selectedChatId = hoverChatId; //set current selected chat id from tab (hover value)
            }
            // Any tab click jumps to the bottom of the chat that is now shown.
            newMessage = true;
        }

        // Only clicks, not drags, move focus to the text field.
        if(!drag) this.chatField.mouseClicked(mouseX, mouseY, mouseButton);
    }

    /**
     * Mouse action release
     * @param mouseX mouse x position
     * @param mouseY mouse y position
     * @param mouseButton mouse button from click or dragging
     */
    public void mouseRelease(int mouseX, int mouseY, int mouseButton) {
        this.scrollbar.mouseAction(mouseX, mouseY, Scrollbar.EnumMouseAction.RELEASED);
    }

    /**
     * Mouse wheel event
     * @param mouseX mouse x position
     * @param mouseY mouse y position
     */
    public void mouseScroll(int mouseX, int mouseY) {
        this.scrollbar.mouseInput();
    }

    /**
     * Set the selected chat id
     * @param selectedChatId new selected chat id
     */
    public void setSelectedChatId(int selectedChatId) {
        this.selectedChatId = selectedChatId;
    }

    /**
     * Call this method if a new message reached you app for setting go bottom on chat list
     */
    public static void setNewMessage() {
        TeamSpeakChat.newMessage = true;
    }

    /**
     * Char and key event from chat edit field for writing messages to open chat or server
     * @param typedChar the character
     * @param keyCode the key code
     */
    @Override
    public void keyType(char typedChar, int keyCode) {
        //pass key typing to edit text field for user input
        this.chatField.textboxKeyTyped(typedChar, keyCode);
        // The key is passed to the text field first either way.
        if(keyCode == GLFW.GLFW_KEY_ENTER) { //enter
            String message = this.chatField.getText(); //get message from edit text field
            // Messages made only of spaces are ignored and stay in the field.
            if(message.replaceAll(" ","").isEmpty()) //replace all spaces and check of length grater 0
                return; //if empty no need to send

            // The field is cleared before the server check, so the text is lost if no server is
            // selected.
            this.chatField.setText(""); //set the message text to void

            //get the teamspeak server object
            TeamspeakServer server = TeamspeakServer.getSelectedServer();
            if(server == null) return;
            //depending on the current select id we execute differently
            switch (selectedChatId) {
                default: //a chat by client
                    TeamspeakClient client = server.getClientById(selectedChatId);
                    if(client != null) client.sendTextMessage(message); //send to client server
                    break;
                case -1: //server chat
                    server.sendTextMessage(message); //send ro server
                    break;
                case -2: //current chat
                    // The channel chat is sent to the channel that the own client is in.
                    client = server.getClientById(server.getMe()); //get the current channel over self
                    if(client != null)//send to current client server
                        client.getCurrentChannel().sendTextMessage(message);
                    break;
            }
        }
    }

    /**
     * Get current modded text field (text field is completely private)
     * @return the modded text field from chat
     */
    public ModTextField getChatField() {
        return chatField;
    }
}

/*
 * Draws a resizable TeamSpeak panel with a header bar, server tabs, a channel/client list and a
 * chat pane, separated by a split line that can be dragged. drawModule rebuilds the layout every
 * frame and stores hover flags and the split's drag bounds, which the mouse handlers read later,
 * so each handler acts on the state left by the most recent draw. A click on the split starts a
 * drag, moves resize chatHeight within those bounds, and release ends the drag and saves the
 * height as an attribute. While there is no connection, or the first server is still named
 * "Unknown", a placeholder prompt is drawn instead; clicks then re-initialise the listener and
 * releases retry the connection.
 */
package net.draravo.ingamegui.modules;

import java.util.List;

import net.draravo.ingamegui.Module;
import net.draravo.ingamegui.ModuleCategory;
import net.draravo.ingamegui.ModuleCategoryRegistry;
import net.draravo.ingamegui.enums.EnumDisplayType;
import net.draravo.ingamegui.moduletypes.ResizeableModule;
import net.draravo.main.LabyMod;
import net.draravo.settings.elements.BooleanElement;
import net.draravo.settings.elements.ControlElement;
import net.draravo.settings.elements.SettingsElement;
import net.draravo.settings.elements.StringElement;
import net.draravo.teamspeak.backend.Teamspeak;
import net.draravo.teamspeak.backend.TeamspeakAuth;
import net.draravo.teamspeak.backend.TeamspeakServer;
import net.draravo.teamspeak.backend.listener.SchandlerListener;
import net.draravo.teamspeak.frontend.TeamSpeakChannelClientList;
import net.draravo.teamspeak.frontend.TeamSpeakChat;
import net.draravo.teamspeak.frontend.TeamSpeakServerTabs;
import net.draravo.utils.DrawUtils;
import net.draravo.utils.Material;
import net.draravo.utils.ModColor;
import net.minecraft.client.Minecraft;
import com.mojang.blaze3d.systems.RenderSystem;

public class TeamSpeakModule extends ResizeableModule {

    /**
     * Set during drawing: true while the cursor is over the 10 px header, and always true in the
     * placeholder view; isMovable allows moving only when it is set.
     */
    private boolean hoverDragbar = false;

    /**
     * Pixel height of the chat pane, measured up from the panel's bottom edge; loadSettings reads
     * it from the "chatHeight" attribute and onMouseRelease writes it back.
     */
    private int chatHeight;

    /**
     * True from a click on the split line until the next mouse release.
     */
    private boolean dragChatSplit;
    private boolean hideWhenDisconnected;
    private boolean dragChatSplitHover;
    private boolean displayMessagesInMCChat;

    /**
     * Absolute screen y of the panel's middle and bottom, stored by drawModule so that onMouseMove
     * can limit chatHeight to at most half the panel height.
     */
    private int dragMinSplit;
    private int dragMaxSplit;

    /**
     * Components in the teamspeak overlay.
     */
    private TeamSpeakServerTabs teamSpeakServerTabs = new TeamSpeakServerTabs(this);
    private TeamSpeakChannelClientList teamSpeakChannelClientList = new TeamSpeakChannelClientList(this);
    private TeamSpeakChat teamSpeakChat = new TeamSpeakChat(this);
    /**
     * -1 keeps the normal module placement; 0 and 1 make drawModule override the position and size
     * (see the switch there).
     */
    private int slot = -1;

    public TeamSpeakModule() {
        super((short) 150, (short) 308, (short) 100, (short) 100, (short) 550, (short) 560);
        // Same default that loadSettings uses when no "chatHeight" attribute is stored.
        this.chatHeight = 50;
        this.dragChatSplit = false;
        this.dragChatSplitHover = false;
        this.dragMinSplit = 0;
        this.dragMaxSplit = 0;
    }

    @Override
    public void init() {
        super.init();

        // A missing or non-numeric "slot" attribute falls back to -1.
        try {
            this.slot = Integer.parseInt(this.getAttribute("slot", "-1"));
        } catch (Exception ex) {
            this.slot = -1;
        }
    }

    @Override
    public void drawModule(int x, int y, int rightX, int width, int height, int mouseX, int mouseY) {
        switch (this.slot) {
            case 0:
                // With last bounds left 0, right 800: width = 400 - 110 = 290; slot 0 puts x at 5
                // and slot 1 puts x at 800 - 290 - 5 = 505. Height is the bounds' height minus
                // 100, and y starts 50 below the top.
                width = (int) ((Module.getLastRight() - Module.getLastLeft()) / 2d - 110);
                height = (int) ((Module.getLastBottom() - Module.getLastTop()) - 100);
                x = (int) Module.getLastLeft() + 5;
                y = (int) (Module.getLastTop() + 50);
                break;
            case 1:
                width = (int) ((Module.getLastRight() - Module.getLastLeft()) / 2d - 110);
                height = (int) ((Module.getLastBottom() - Module.getLastTop()) - 100);
                x = (int) (Module.getLastRight() - width - 5);
                y = (int) (Module.getLastTop() + 50);
                break;
        }

        // Because x and y were replaced, the mouse is recomputed relative to them from the current
        // module GUI; with no GUI the cursor counts as being at the screen origin.
        if (this.slot != -1) {
            mouseX = (Module.getCurrentModuleGui() == null ? 0 : Module.getCurrentModuleGui().getMouseX()) - x;
            mouseY = (Module.getCurrentModuleGui() == null ? 0 : Module.getCurrentModuleGui().getMouseY()) - y;
        }

        boolean connected = Teamspeak.getInstance().isConnected();

        DrawUtils draw = LabyMod.getInstance().getDrawUtils();

        // The full view needs a connection and a first server whose name is no longer "Unknown";
        // onMouseClick checks the opposite of this same condition.
        if (connected && !TeamspeakServer.getServers().isEmpty() &&
                !TeamspeakServer.getServers().get(0).getServerName().equals("Unknown")) {

            draw.drawRectangle(x, y, x + width, y + height, ModColor.toRGB(3, 3, 3, 50));
            draw.drawRectangle(x, y, x + width, y + 10, ModColor.toRGB(30, 30, 30, 200));

            RenderSystem.color4f(1F, 1F, 1F, 1F);
            RenderSystem.enableAlphaTest();

            Minecraft.getInstance().getTextureManager().bindTexture(this.getIconData().getTextureIcon());
            draw.drawTexture(x + 1, y + 1, 252D, 252D, 8D, 8D);

            // Children get absolute mouse coordinates and stacked bands: tabs from y+10 to y+20,
            // the list down to 1 px above the split, a 1 px split line, then the chat from 2 px
            // below the split to the bottom.
            this.teamSpeakServerTabs.draw(x, y + 10, x + width, y + 20, mouseX + x, mouseY + y);
            this.teamSpeakChannelClientList.draw(x, y + 20, x + width, y + height - this.chatHeight - 1, mouseX + x, mouseY + y);

            draw.drawRectangle(x, y + height - this.chatHeight, x + width, y + height - this.chatHeight + 1, Integer.MIN_VALUE);

            this.teamSpeakChat.draw(x, y + height - this.chatHeight + 2, x + width, y + height, mouseX + x, mouseY + y);

            hoverDragbar = mouseY > 0 && mouseY < 10;

            // Stored here so that onMouseMove, which has no access to y and height, can clamp the
            // drag.
            this.dragMinSplit = y + height / 2;
            this.dragMaxSplit = y + height;

            // The assignment keeps the hover result for onMouseClick. The zone is 4 px tall around
            // the split: with height 200 and chatHeight 50, mouseY must be between 148 and 152.
            if (this.dragChatSplitHover = mouseX > 0 && mouseX < width && mouseY > height - this.chatHeight - 2 && mouseY < height - this.chatHeight + 2) {
                draw.drawCenteredString("==", mouseX + x + 1, mouseY + y - 3);
            }

        } else {
            draw.drawRectangle(x, y, x + width, y + height, Integer.MIN_VALUE);

            // Hovering anywhere over the placeholder enlarges the "Connect" label from scale 1.5
            // to 1.7.
            boolean hover = mouseX > 0 && mouseX < width && mouseY > 0 && mouseY < height;

            draw.drawCenteredString("TeamSpeak", x + (width / 2), y + 5);

            draw.drawCenteredString(ModColor.cl("c") + "Not connected", x + (width / 2), y + (height / 2) - 5);
            draw.drawCenteredString("Connect", x + (width / 2), y + (height / 2) + 5, hover ? 1.7D : 1.5D);

            // Connected here means the query link is up but no named server is available yet, so
            // the hint differs from the fully disconnected case.
            if (connected) {
                draw.drawCenteredString("Please link your clientquery.ini", x + (width / 2), y + height - 15, 0.7D);
                draw.drawCenteredString("folder in the module settings", x + (width / 2), y + height - 8, 0.7D);
            } else {
                draw.drawCenteredString("Make sure you enabled", x + (width / 2), y + height - 15, 0.7D);
                draw.drawCenteredString("the client query plugin", x + (width / 2), y + height - 8, 0.7D);
            }


            // The whole placeholder acts as a drag handle.
            this.hoverDragbar = true;
        }
    }

    @Override
    public void onMouseClick(int mouseX, int mouseY, int mouseButton) {
        // While the server list is not ready, any click re-initialises the listener for the
        // current query schandler id with InitMode.ALL.
        if (Teamspeak.getInstance().isConnected() && (TeamspeakServer.getServers().isEmpty() ||
                TeamspeakServer.getServers().get(0).getServerName().equals("Unknown"))) {
            SchandlerListener.init(Teamspeak.getInstance().getCurrentQuerySchandlerId(), SchandlerListener.InitMode.ALL);
        }

        // The false flag marks a click; onMouseMove passes true for the same children, but the
        // tabs only ever receive clicks.
        this.teamSpeakServerTabs.mouseInput(mouseX, mouseY, mouseButton, false);
        this.teamSpeakChannelClientList.mouseInput(mouseX, mouseY, mouseButton, false);
        this.teamSpeakChat.mouseInput(mouseX, mouseY, mouseButton, false);

        // Uses the hover state from the last draw; the drag keeps going until release, even if the
        // cursor leaves the zone.
        if (this.dragChatSplitHover) {
            this.dragChatSplit = true;
        }
    }

    @Override
    public void onMouseMove(int mouseX, int mouseY, int mouseButton) {
        this.teamSpeakChannelClientList.mouseInput(mouseX, mouseY, mouseButton, true);
        this.teamSpeakChat.mouseInput(mouseX, mouseY, mouseButton, true);

        if (this.dragChatSplit) {
            // mouseY is compared with the absolute bottom. With bottom 300 and min 200: mouseY 260
            // gives 40, mouseY 150 gives 150 and is clamped to 100, and mouseY 310 gives -10 and
            // is clamped to 1.
            int nextHeight = this.dragMaxSplit - mouseY;

            if (nextHeight < 1) {
                this.chatHeight = 1;
            } else if (nextHeight > this.dragMaxSplit - this.dragMinSplit) {
                this.chatHeight = this.dragMaxSplit - this.dragMinSplit;
            } else {
                this.chatHeight = nextHeight;
            }
        }
    }

    @Override
    public void onMouseRelease(int mouseX, int mouseY, int mouseButton) {
        // Of the three children, only the client list receives releases.
        this.teamSpeakChannelClientList.mouseRelease(mouseX, mouseY, mouseButton);

        if (this.dragChatSplit) {
            this.dragChatSplit = false;
            // Saved only when a drag ends, so loadSettings restores the last dragged height.
            setAttribute("chatHeight", String.valueOf(this.chatHeight));
        }

        // Any release while disconnected retries the connection.
        if (!Teamspeak.getInstance().isConnected())
            Teamspeak.getInstance().init();
    }

    @Override
    public void onMouseScroll(int mouseX, int mouseY) {
        // Scrolls outside the last drawn bounds are ignored.
        if (mouseX < this.getLastX() || mouseX > this.getLastX() + this.getWidth() || mouseY < this.getLastY() || mouseY > this.getLastY() + this.getHeight()) {
            return;
        }

        // Above the chat split scrolls the client list, below it the chat
        if (mouseY < this.getLastY() + this.getHeight() - this.chatHeight)
            this.teamSpeakChannelClientList.mouseScroll(mouseX, mouseY);
        else
            this.teamSpeakChat.mouseScroll(mouseX, mouseY);
    }

    @Override
    public void onKeyType(char charType, int keyCode) {
        this.teamSpeakChat.keyType(charType, keyCode);
    }

    @Override
    public boolean isShown() {
        if (this.hideWhenDisconnected && !Teamspeak.getInstance().isConnected()) return false;
        return super.isShown();
    }

    @Override
    public boolean isMovable(int mouseX, int mouseY) {
        return super.isMovable(mouseX, mouseY) && this.hoverDragbar;
    }

    public TeamSpeakChat getTeamSpeakChat() {
        return this.teamSpeakChat;
    }

    public int getChatHeight() {
        return this.chatHeight;
    }

    @Override
    public void loadSettings() {
        // Unlike the slot parse in init, this parse has no fallback for a non-numeric value.
        this.chatHeight = Integer.parseInt(this.getAttribute("chatHeight", "50"));
        this.hideWhenDisconnected = Boolean.valueOf(this.getAttribute("hideWhenDisconnect", "false"));
        this.displayMessagesInMCChat = Boolean.valueOf(this.getAttribute("displayMessagesInMCChat", "true"));

        // The key, which may be the empty default, is queued and then passed to authKey. Any
        // Throwable is printed and swallowed so that settings loading can finish.
        try {
            String apiKey = this.getAttribute("apikey", "");

            TeamspeakAuth auth = Teamspeak.getInstance().getTeamspeakAuth();
            auth.queue(apiKey);
            auth.authKey(apiKey);
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    @Override
    public void fillSubSettings(List<SettingsElement> settingsElements) {
        super.fillSubSettings(settingsElements);
        // The attribute keys here must match the ones read in loadSettings.
        settingsElements.add(
                new BooleanElement(this, new ControlElement.IconData(Material.BED), "Hide when disconnected", "hideWhenDisconnect"));
        settingsElements.add(
                new BooleanElement(this, new ControlElement.IconData(Material.BED), "Display messages in mc chat", "displayMessagesInMCChat"));
        settingsElements.add(
                new StringElement(this, new ControlElement.IconData(Material.BOOK), "ClientQuery Key", "apikey")
                        .bindDescription("Please choose your installed teamspeak folder. Maybe it is located in AppData/TS3Client or Locale/TeamSpeak3 Client")
        );
    }

    @Override
    public ControlElement.IconData getIconData() {
        return this.getModuleIcon("teamspeak");
    }

    @Override
    public String getSettingName() {
        return "TeamSpeak";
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

    @Override
    public EnumDisplayType[] getDisplayTypes() {
        // The module is offered only in the ESCAPE display type.
        return new EnumDisplayType[]{EnumDisplayType.ESCAPE};
    }

    public boolean isDisplayMessagesInMCChat() {
        return this.displayMessagesInMCChat;
    }

    /**
     * Sets current {@link TeamSpeakModule#slot}.
     *
     * @param slot new slot
     */
    public void setSlot(int slot) {
        this.slot = slot;
    }

    /**
     * Returns current {@link TeamSpeakModule#slot}.
     *
     * @return current {@link TeamSpeakModule#slot}
     */
    public int getSlot() {
        return this.slot;
    }
}

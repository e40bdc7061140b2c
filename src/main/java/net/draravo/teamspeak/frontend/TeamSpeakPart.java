package net.draravo.teamspeak.frontend;

import net.draravo.ingamegui.modules.TeamSpeakModule;

/**
 * A section of the TeamSpeak module; the module passes draw bounds, mouse and key events on to
 * each part.
 */
public abstract class TeamSpeakPart {

    protected TeamSpeakModule teamSpeakModule; //target TeamSpeak model (modules)

    public TeamSpeakPart(TeamSpeakModule teamSpeakModule) {
        this.teamSpeakModule = teamSpeakModule;
    }

    /**
     * Draw part method
     * @param minX lowest x coordinate point
     * @param minY lowest y coordinate point
     * @param maxX highest x coordinate point
     * @param maxY highest y coordinate point
     * @param mouseX mouse x position
     * @param mouseY mouse y position
     */
    public abstract void draw(int minX, int minY, int maxX, int maxY, int mouseX, int mouseY);

    /**
     * Action for mouse input
     * @param mouseX mouse x position
     * @param mouseY mouse y position
     * @param mouseButton mouse button from click or dragging
     * @param drag dragging yes/no
     */
    public abstract void mouseInput(int mouseX, int mouseY, int mouseButton, boolean drag);

    /**
     * Mouse scroll wheel part
     * @param mouseX mouse x position
     * @param mouseY mouse y position
     */
    public abstract void mouseScroll(int mouseX, int mouseY);

    /**
     * Mouse clink release
     * @param mouseX mouse x position
     * @param mouseY mouse y position
     * @param mouseButton mouse button from click or dragging
     */
    public abstract void mouseRelease(int mouseX, int mouseY, int mouseButton);

    /**
     * Keyboard input
     * @param typedChar the character
     * @param keyCode the key code
     */
    public abstract void keyType(char typedChar, int keyCode);
}

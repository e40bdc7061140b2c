package net.draravo.api.event.events.client.input;

import net.draravo.api.event.Event;

/**
 * Event will be called when the mouse input gets called.
 *
 * <br>
 * Called when: The mouse input gets called
 */
public class MouseInputEvent implements Event {

    /**
     * These are raw integer codes passed straight through; the class does not range-check them.
     */
    private final int mouseButton;
    private final int action;
    private final int mode;

    /**
     * Single-argument form for button-only input, where action and mode are reported as 0.
     */
    public MouseInputEvent(int mouseButton) {
        this(mouseButton, 0, 0);
    }

    public MouseInputEvent(int mouseButton, int action, int mode) {
        this.mouseButton = mouseButton;
        this.action = action;
        this.mode = mode;
    }

    /**
     * Get the mouse button.
     *
     * @return the mouse button
     */
    public int getMouseButton() {
        return mouseButton;
    }

    /**
     * Get the action.
     *
     * @return the action
     */
    public int getAction() {
        return action;
    }

    /**
     * Get the mode.
     *
     * @return the key mode
     */
    public int getMode() {
        return mode;
    }

}

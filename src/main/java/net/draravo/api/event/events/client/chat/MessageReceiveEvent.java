package net.draravo.api.event.events.client.chat;

import net.draravo.api.event.Event;
import net.minecraft.util.text.ITextComponent;

/**
 * Event will be called when something writes in the chat.
 *
 * <br>
 * Called when: Something writes in the chat.
 */
public class MessageReceiveEvent implements Event {

    /**
     * Kept final so every listener reads the same component; listeners can veto the message but
     * cannot replace it.
     */
    private final ITextComponent component;
    /**
     * Listeners share this flag, so a later listener can clear a cancel set by an earlier one; the
     * last write wins.
     */
    private boolean cancelled;

    public MessageReceiveEvent(ITextComponent component) {
        this.component = component;
        // A new event always starts uncancelled.
        this.cancelled = false;
    }

    /**
     * Get the {@link ITextComponent} that gets written in the chat.
     *
     * @return the {@link ITextComponent} that gets written
     */
    public ITextComponent getComponent() {
        return this.component;
    }

    /**
     * Get if the {@link ITextComponent} was already cancelled.
     *
     * @return if the {@link ITextComponent} was already cancelled
     */
    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Set whether the {@link ITextComponent} should be cancelled or not.
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

}

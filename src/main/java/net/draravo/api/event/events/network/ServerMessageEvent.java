package net.draravo.api.event.events.network;

import com.google.gson.JsonElement;

import net.draravo.api.event.Event;

/**
 * Event will be called when a server sends the client a server message.
 *
 * <br>
 * Called when: A server sends the client a server message
 */
public class ServerMessageEvent implements Event {

    /**
     * Listeners should match on this key before reading the payload, since the payload structure
     * depends on it.
     */
    private final String messageKey;
    /**
     * Can be any JSON element, not only an object, so check its type before reading fields.
     */
    private final JsonElement serverMessage;

    public ServerMessageEvent(String messageKey, JsonElement serverMessage) {
        this.messageKey = messageKey;
        this.serverMessage = serverMessage;
    }

    /**
     * Get the message key.
     *
     * @return the message key
     */
    public String getMessageKey() {
        return this.messageKey;
    }

    /**
     * Get the server message.
     *
     * @return the server message
     */
    public JsonElement getServerMessage() {
        return this.serverMessage;
    }

}

/*
 * Base class for reply handlers: startsWith checks a fixed prefix to decide whether a handler
 * applies, and handle saves the message so that getArgument and getArguments can parse it.
 * Subclasses call super.handle first so the helpers read the current message.
 */
package net.draravo.teamspeak.backend.listener;

import java.util.Map;

public abstract class Listener {

    private String listenerPrefix;
    private String lastMessage;

    public Listener(String listenerPrefix) {
        this.listenerPrefix = listenerPrefix;
    }

    public boolean startsWith(String message) {
        return message.startsWith(this.listenerPrefix);
    }

    public void handle(String message) {
        this.lastMessage = message;
    }

    public Argument getArgument(String key) {
        return Argument.getArgument(lastMessage, key);
    }

    public Map<String, Argument> getArguments(String... keys) {
        return Argument.getArguments(this.lastMessage, keys);
    }
}

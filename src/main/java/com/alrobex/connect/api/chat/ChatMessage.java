/*
 * A single chat message with sender, text, timestamp, lazily loaded read receipts and a read flag
 * that can be unknown.
 */
package com.alrobex.connect.api.chat;

import com.alrobex.connect.api.impl.LoadableValue;
import com.alrobex.connect.api.user.User;

import java.util.Collection;
import java.util.concurrent.CompletableFuture;

public interface ChatMessage {

    User getSender();

    String getMessage();

    long getTimestamp();

    LoadableValue<Collection<User>> getReadBy();

    LoadableValue<Collection<User>> getPendingReads();

    /**
     * Maps an unknown state to unread; for example, a null isReadRaw() gives false, and only TRUE
     * gives true.
     */
    default boolean isRead() {
        Boolean read = isReadRaw();
        return read != null && read;
    }

    Boolean isReadRaw();

    CompletableFuture<Void> markAsRead();
}

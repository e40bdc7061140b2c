package com.alrobex.connect.internal;

import java.util.concurrent.CompletableFuture;

/**
 * Group chat participant, sharing the native User handle handling.
 */
public class GroupChatMember extends User {
    protected GroupChatMember(long handle) {
        super(handle);
    }

    public native CompletableFuture<Void> sendMessage(String message);

    /**
     * Read state between members: hasRead tells whether that member has read the chat, read marks
     * it as read and returns a future with no value.
     */
    public native CompletableFuture<Boolean> hasRead(GroupChatMember member);

    public native CompletableFuture<Void> read(GroupChatMember member);

    public native CompletableFuture<Void> updateTyping();
}

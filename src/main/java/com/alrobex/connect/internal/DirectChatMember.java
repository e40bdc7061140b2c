/*
 * A User handle that can also send a message and signal typing in a direct chat.
 */
package com.alrobex.connect.internal;

import java.util.concurrent.CompletableFuture;

public class DirectChatMember extends User {
    protected DirectChatMember(long handle) {
        super(handle);
    }

    public native CompletableFuture<Void> sendMessage(String message);

    public native CompletableFuture<Void> updateTyping();
}

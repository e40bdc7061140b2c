/*
 * A chat participant that can send a message or a typing signal asynchronously.
 */
package com.alrobex.connect.api.chat;

import java.util.concurrent.CompletableFuture;

public interface ChatMember {

    CompletableFuture<Void> sendMessage(String message);

    CompletableFuture<Void> sendTyping();
}

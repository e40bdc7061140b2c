/*
 * Common contract for a chat. It offers a lazily loaded self member, add/remove pairs for typing
 * and message listeners, and paged history. hasMoreMessages guards loadMoreMessages, while
 * getMessages returns the messages loaded so far.
 */
package com.alrobex.connect.api.chat;

import com.alrobex.connect.api.chat.listener.ChatMessageListener;
import com.alrobex.connect.api.chat.listener.ChatTypingListener;
import com.alrobex.connect.api.impl.LoadableValue;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public interface Chat {

    LoadableValue<? extends ChatMember> getSelfMember();

    void addTypingListener(ChatTypingListener listener);

    void removeTypingListener(ChatTypingListener listener);

    void addMessageListener(ChatMessageListener listener);

    void removeMessageListener(ChatMessageListener listener);

    boolean hasMoreMessages();

    /**
     * The future yields the newly fetched batch, separate from the full list returned by
     * getMessages.
     */
    CompletableFuture<List<ChatMessage>> loadMoreMessages();

    List<ChatMessage> getMessages();
}

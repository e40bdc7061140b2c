/*
 * Adapts one internal group chat to the public chat API. The caller's own membership is wrapped as
 * a lazily loaded member. Incoming message and typing events are relayed to the listener lists
 * kept by DefaultChat. Page count and per-page message lists come from the internal chat and are
 * supplied to DefaultChat's paging code through the two protected overrides. The internal
 * listeners are installed once in the constructor, so they take effect as soon as the object
 * exists.
 */
package com.alrobex.connect.api.impl.chat.group;

import com.alrobex.connect.api.LabyConnectApi;
import com.alrobex.connect.api.chat.ChatMember;
import com.alrobex.connect.api.chat.ChatMessage;
import com.alrobex.connect.api.chat.GroupChat;
import com.alrobex.connect.api.chat.listener.ChatMessageListener;
import com.alrobex.connect.api.chat.listener.ChatTypingListener;
import com.alrobex.connect.api.impl.FutureUtils;
import com.alrobex.connect.api.impl.LoadableValue;
import com.alrobex.connect.api.impl.chat.DefaultChat;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

public class DefaultGroupChat extends DefaultChat implements GroupChat {

    private final LabyConnectApi labyConnect;
    private final com.alrobex.connect.internal.GroupChat chat;

    private final LoadableValue<ChatMember> self;

    public DefaultGroupChat(LabyConnectApi labyConnect, com.alrobex.connect.internal.GroupChat chat) {
        super(labyConnect);
        this.labyConnect = labyConnect;
        this.chat = chat;

        // The self member resolves once the internal member lookup succeeds; if that lookup fails,
        // this future fails too.
        this.self = LoadableValue.async(labyConnect, "groupChatSelf", () ->
                FutureUtils.map(chat.getMember(labyConnect.users().self().getUniqueId()), member -> new DefaultGroupChatMember(labyConnect, member)));

        // The chatId argument is not used; each event is attributed to the single chat this
        // instance wraps.
        chat.setChatMessageListener((uuid, chatId, message) -> {
            // The page reload starts before any listener is called, so it still happens if a
            // listener throws and ends the loop early.
            reloadPages();

            for (ChatMessageListener messageListener : this.messageListeners) {
                // The sender UUID is resolved to a User through the registry again for each
                // listener call.
                messageListener.onMessage(labyConnect.users().getUser(uuid), message);
            }
        });
        chat.setChatTypingListener((uuid, chatId) -> {
            for (ChatTypingListener typingListener : this.typingListeners) {
                typingListener.onTyping(labyConnect.users().getUser(uuid));
            }
        });
    }

    @Override
    public LoadableValue<? extends ChatMember> getSelfMember() {
        return this.self;
    }

    @Override
    protected CompletableFuture<Integer> getPageCount() {
        return this.chat.getPageCount();
    }

    @Override
    protected void loadMessages(int page, Consumer<List<ChatMessage>> consumer) {
        // The page is fetched first, then its messages, and then each message is converted with
        // DefaultGroupChatMessage.create through FutureUtils.mapList. Only a failure in that last
        // conversion reaches the handler below. When that conversion fails, it is logged and the
        // consumer is never called for this page.
        this.chat.getPage(page).thenAccept(messagePage -> messagePage.getMessages().thenAccept(messages -> {
            FutureUtils.mapList(messages, message -> DefaultGroupChatMessage.create(labyConnect, this.chat, message))
                    .handle((result, throwable) -> {
                        if (throwable != null) {
                            labyConnect.getLogger().error("Failed to load group chat message", throwable);
                        } else {
                            consumer.accept(result);
                        }

                        // handle needs a return value; nothing reads it, so null is returned.
                        return null;
                    });
        }));
    }
}

/*
 * Adapts an internal direct chat to the public chat API: the base class's paging calls
 * loadMessages and getPageCount, which go to the internal chat, and each loaded internal message
 * becomes a DefaultDirectChatMessage. The two participants are held as loadable values;
 * getOtherUser and getOther read the other one's current value without starting a load. Listeners
 * set on the internal chat in the constructor refresh the page count on each incoming message and
 * forward messages and typing events, resolving the sender UUID through the API's user registry.
 */
package com.alrobex.connect.api.impl.chat.direct;

import com.alrobex.connect.api.LabyConnectApi;
import com.alrobex.connect.api.chat.ChatMember;
import com.alrobex.connect.api.chat.ChatMessage;
import com.alrobex.connect.api.chat.DirectChat;
import com.alrobex.connect.api.impl.FutureUtils;
import com.alrobex.connect.api.impl.LoadableValue;
import com.alrobex.connect.api.impl.chat.DefaultChat;
import com.alrobex.connect.api.user.User;
import com.alrobex.connect.internal.DirectChatMember;

import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

public class DefaultDirectChat extends DefaultChat implements DirectChat {

    private final LabyConnectApi labyConnect;
    private final com.alrobex.connect.internal.DirectChat chat;
    private final LoadableValue<DefaultDirectChatMember> self;
    private final LoadableValue<DefaultDirectChatMember> other;

    public DefaultDirectChat(LabyConnectApi labyConnect, com.alrobex.connect.internal.DirectChat chat) {
        super(labyConnect);
        this.labyConnect = labyConnect;
        this.chat = chat;
        // The self UUID is read when the loader runs; if getSelfUser fails, this future fails too.
        this.self = LoadableValue.async(labyConnect, "directChatSelf", () -> {
            UUID uuid = labyConnect.users().self().getUniqueId();
            return FutureUtils.map(chat.getSelfUser(), member -> new DefaultDirectChatMember(labyConnect, member, uuid));
        });
        // The other participant's UUID comes from the member itself through a second future,
        // whereas the self member uses the UUID of the API's own user.
        this.other = LoadableValue.async(labyConnect, "directChatOther", () -> FutureUtils.mapAsync(chat.getOtherUser(), member ->
                FutureUtils.map(member.getUuid(), uuid -> new DefaultDirectChatMember(labyConnect, member, uuid))));

        // reloadPages runs first so that the page count used by hasMoreMessages is refreshed; the
        // incoming message goes only to the listeners and is not added to the loaded messages
        // list.
        this.chat.setChatMessageListener((sender, conversationId, message) -> {
            reloadPages();
            this.messageListeners.forEach(messageListener -> messageListener.onMessage(labyConnect.users().getUser(sender), message));
        });

        this.chat.setChatTypingListener((sender, conversationId) ->
                this.typingListeners.forEach(typingListener -> typingListener.onTyping(labyConnect.users().getUser(sender))));
    }

    @Override
    public LoadableValue<? extends ChatMember> getSelfMember() {
        return this.self;
    }

    @Override
    protected void loadMessages(int page, Consumer<List<ChatMessage>> onLoad) {
        // Three steps run in order: fetch the page, fetch its messages, then convert each one;
        // onLoad runs only after every conversion has finished. A failed conversion is logged and
        // replaced with null rather than failing the page. If getPage or getMessages itself fails,
        // onLoad is not called.
        this.chat.getPage(page).thenAccept(messagePage ->
                messagePage.getMessages().thenAccept((messages) -> FutureUtils.mapList(messages, message ->
                        DefaultDirectChatMessage
                                .create(this.labyConnect, this, message)
                                .exceptionally(throwable -> {
                                    this.labyConnect.getLogger().error("Failed to load direct chat message", throwable);
                                    return null;
                                }))
                        .thenAccept(result -> {
                            // The page finishes without the messages that failed to load
                            result.removeIf(Objects::isNull);
                            onLoad.accept(result);
                        })));
    }

    @Override
    protected CompletableFuture<Integer> getPageCount() {
        return this.chat.getPageCount();
    }

    @Override
    public User getOtherUser() {
        return this.other.getValue().getUser();
    }

    /**
     * Gives message objects the internal member they need to query read state.
     */
    public DirectChatMember getOther() {
        return this.other.getValue().getMember();
    }

    public com.alrobex.connect.internal.DirectChat getChat() {
        return this.chat;
    }
}

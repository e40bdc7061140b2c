/*
 * Turns an internal direct-chat message into a public ChatMessage: create resolves the text,
 * timestamp and sender UUID, then builds the object with those fixed values. Read state stays
 * remote: three loadable values ask the internal message whether the other participant, or each of
 * the two participants, has read it. markAsRead loads the self member first and marks the message
 * as read by its internal member.
 */
package com.alrobex.connect.api.impl.chat.direct;

import com.alrobex.connect.api.LabyConnectApi;
import com.alrobex.connect.api.chat.ChatMessage;
import com.alrobex.connect.api.impl.FutureUtils;
import com.alrobex.connect.api.impl.LoadableValue;
import com.alrobex.connect.api.user.User;
import com.alrobex.connect.internal.DirectChatMember;
import com.alrobex.connect.internal.DirectChatMessage;

import java.util.Arrays;
import java.util.Collection;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

public class DefaultDirectChatMessage implements ChatMessage {

    private final LabyConnectApi labyConnect;
    private final DefaultDirectChat apiChat;
    private final DirectChatMessage message;
    private final UUID sender;
    private final String text;
    private final long timestamp;
    private final LoadableValue<Boolean> read;
    private final LoadableValue<Collection<User>> readBy;
    private final LoadableValue<Collection<User>> pendingReads;

    public DefaultDirectChatMessage(LabyConnectApi labyConnect, DefaultDirectChat apiChat, DirectChatMessage message, UUID sender, String text, long timestamp) {
        this.labyConnect = labyConnect;
        this.apiChat = apiChat;
        this.message = message;
        this.sender = sender;
        this.text = text;
        this.timestamp = timestamp;
        // Only the other participant is checked, through apiChat.getOther, which reads that
        // value's current content. The cast selects the overload whose last argument is a Boolean,
        // here null.
        this.read = LoadableValue.async(labyConnect, "directChatMessageRead", () -> this.message.isReadBy(this.apiChat.getOther()), (Boolean) null);
        this.readBy = this.members("directChatMessageReadBy", this.message::isReadBy);
        // A member counts as pending when isReadBy yields false or null, so an unknown read state
        // is treated as unread.
        this.pendingReads = this.members("directChatMessagePendingReads", member -> FutureUtils.map(this.message.isReadBy(member), read -> read == null || !read));
    }

    /**
     * Builds a loadable collection of users from both participants of the chat, keeping those
     * whose filter future yields true; each kept member's UUID is then resolved and looked up in
     * the API's user registry. The participant futures are requested from the internal chat anew
     * each time the loader runs.
     */
    private LoadableValue<Collection<User>> members(String id, Function<DirectChatMember, CompletableFuture<Boolean>> filter) {
        return LoadableValue.async(
                this.labyConnect, id, () -> FutureUtils.mapAsync(
                        FutureUtils.filterCollection(
                                Arrays.asList(this.apiChat.getChat().getSelfUser(), this.apiChat.getChat().getOtherUser()), future -> FutureUtils.mapAsync(future, filter)
                        ),
                        futureMembers -> FutureUtils.mapCollection(futureMembers,
                                future -> FutureUtils.map(FutureUtils.mapAsync(future, com.alrobex.connect.internal.User::getUuid), uniqueId -> this.labyConnect.users().getUser(uniqueId))
                        )
                )
        );
    }

    /**
     * The lookups are chained, each starting after the previous one completes: text, then
     * timestamp, then the sender and its UUID. DefaultDirectChat.loadMessages handles a failed
     * result by logging it and dropping that message from the page.
     */
    public static CompletableFuture<ChatMessage> create(LabyConnectApi labyConnect, DefaultDirectChat apiChat, DirectChatMessage message) {
        return FutureUtils.mapAsync(
                message.getMessage(),
                textMessage -> FutureUtils.mapAsync(
                        message.getTimestamp(),
                        timestamp -> FutureUtils.map(
                                FutureUtils.mapAsync(message.getSender(), com.alrobex.connect.internal.User::getUuid),
                                uuid -> new DefaultDirectChatMessage(labyConnect, apiChat, message, uuid, textMessage, timestamp)
                        )
                )
        );
    }

    @Override
    public User getSender() {
        // The sender is looked up by UUID on each call.
        return this.labyConnect.users().getUser(this.sender);
    }

    @Override
    public String getMessage() {
        return this.text;
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public LoadableValue<Collection<User>> getReadBy() {
        return this.readBy;
    }

    @Override
    public LoadableValue<Collection<User>> getPendingReads() {
        return this.pendingReads;
    }

    @Override
    public Boolean isReadRaw() {
        return this.read.getValue();
    }

    @Override
    public CompletableFuture<Void> markAsRead() {
        // The internal message needs the participant's internal member, so the self member is
        // loaded first. The cast holds because DefaultDirectChat keeps DefaultDirectChatMember
        // values in its self member.
        return FutureUtils.errorHandler(this.labyConnect, FutureUtils.mapAsync(
                this.apiChat.getSelfMember().loadAsync(),
                member -> this.message.readBy(((DefaultDirectChatMember) member).getMember())
        ));
    }
}

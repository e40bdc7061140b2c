/*
 * Represents one group-chat message. The static create method waits for the internal message's
 * text, then its timestamp, then its sender's UUID, and builds an instance that holds those values
 * directly. Read state is derived lazily from the chat's current member list. read is true only
 * when every member has read the message, while readBy and pendingReads filter members by each
 * one's isReadBy answer and resolve them to users. markAsRead looks up the caller's own member and
 * records the read through it.
 */
package com.alrobex.connect.api.impl.chat.group;

import com.alrobex.connect.api.LabyConnectApi;
import com.alrobex.connect.api.chat.ChatMessage;
import com.alrobex.connect.api.impl.FutureUtils;
import com.alrobex.connect.api.impl.LoadableValue;
import com.alrobex.connect.api.user.User;
import com.alrobex.connect.internal.GroupChat;
import com.alrobex.connect.internal.GroupChatMember;
import com.alrobex.connect.internal.GroupChatMessage;

import java.util.Collection;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

public class DefaultGroupChatMessage implements ChatMessage {

    private final LabyConnectApi labyConnect;
    private final GroupChat groupChat;
    private final GroupChatMessage message;

    /**
     * Sender, text and timestamp are fixed at creation; only the three read-state values below are
     * loaded later.
     */
    private final UUID sender;
    private final String text;
    private final long timestamp;

    private final LoadableValue<Boolean> read;
    private final LoadableValue<Collection<User>> readBy;
    private final LoadableValue<Collection<User>> pendingReads;

    public DefaultGroupChatMessage(LabyConnectApi labyConnect, GroupChat groupChat, GroupChatMessage message, UUID sender, String text, long timestamp) {
        this.labyConnect = labyConnect;
        this.groupChat = groupChat;
        this.message = message;
        this.sender = sender;
        this.text = text;
        this.timestamp = timestamp;

        // The result is the allMatch over all members' answers. With A=true and B=null it is
        // false, because null is not Boolean.TRUE, and with no members it is true. The trailing
        // cast null is passed in the position where members passes an empty list.
        this.read = LoadableValue.async(labyConnect, "groupChatMessageRead", () -> FutureUtils.mapAsync(this.groupChat.getMembers(), members ->
                FutureUtils.map(FutureUtils.mapList(members, this.message::isReadBy), memberRead -> memberRead.stream().allMatch(Boolean.TRUE::equals))), (Boolean) null);
        this.readBy = members("groupChatMessageReadBy", this.message::isReadBy);
        // A member counts as pending when isReadBy yields false or null. For example, answers
        // true, false and null leave the second and third members pending.
        this.pendingReads = members("groupChatMessagePendingReads", member -> FutureUtils.map(this.message.isReadBy(member), read -> read == null || !read));
    }

    /**
     * Fetches all members, keeps those whose asynchronous filter passes, then resolves each
     * survivor's UUID to a User. An empty list is passed as the default value.
     */
    private LoadableValue<Collection<User>> members(String id, Function<GroupChatMember, CompletableFuture<Boolean>> filter) {
        return LoadableValue.async(labyConnect, id, () -> FutureUtils.mapAsync(this.groupChat.getMembers(), allMembers ->
                        FutureUtils.mapAsync(FutureUtils.filterCollection(allMembers, filter), members ->
                                FutureUtils.mapCollection(members, member ->
                                        FutureUtils.map(member.getUuid(), uuid -> this.labyConnect.users().getUser(uuid))))),
                Collections.emptyList());
    }

    /**
     * Each lookup is started inside the previous one's mapping, so text, timestamp and sender are
     * fetched one after another rather than in parallel.
     */
    public static CompletableFuture<ChatMessage> create(LabyConnectApi labyConnect, GroupChat groupChat, GroupChatMessage message) {
        return FutureUtils.mapAsync(message.getMessage(), textMessage ->
                FutureUtils.mapAsync(message.getTimestamp(), timestamp ->
                        FutureUtils.map(FutureUtils.mapAsync(message.getSender(), com.alrobex.connect.internal.User::getUuid), uuid ->
                                new DefaultGroupChatMessage(labyConnect, groupChat, message, uuid, textMessage, timestamp))));
    }

    @Override
    public User getSender() {
        // The User is looked up from the stored UUID on every call rather than kept.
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
        // Returns whatever read currently holds, which can be null, the value passed to it as
        // default.
        return this.read.getValue();
    }

    @Override
    public CompletableFuture<Void> markAsRead() {
        // Looks up the caller's own member by UUID, then passes that member to the message's
        // readBy.
        return FutureUtils.errorHandler(this.labyConnect, FutureUtils.mapAsync(this.groupChat.getMember(this.labyConnect.users().self().getUniqueId()), this.message::readBy));
    }
}

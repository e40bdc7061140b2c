/*
 * Wraps one internal direct-chat participant together with the UUID it was resolved to, so the
 * public API can send messages and typing updates as that participant. getUser looks the UUID up
 * in the API's user registry on every call instead of holding a User. Both send methods return the
 * internal member's future with the API's error handling attached.
 */
package com.alrobex.connect.api.impl.chat.direct;

import com.alrobex.connect.api.LabyConnectApi;
import com.alrobex.connect.api.chat.ChatMember;
import com.alrobex.connect.api.impl.FutureUtils;
import com.alrobex.connect.api.user.User;
import com.alrobex.connect.internal.DirectChatMember;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

public class DefaultDirectChatMember implements ChatMember {

    private final LabyConnectApi labyConnect;
    private final DirectChatMember member;
    private final UUID uuid;

    public DefaultDirectChatMember(LabyConnectApi labyConnect, DirectChatMember member, UUID uuid) {
        this.labyConnect = labyConnect;
        this.member = member;
        this.uuid = uuid;
    }

    public User getUser() {
        return this.labyConnect.users().getUser(this.uuid);
    }

    public DirectChatMember getMember() {
        return this.member;
    }

    @Override
    public CompletableFuture<Void> sendMessage(String message) {
        return FutureUtils.errorHandler(this.labyConnect, this.member.sendMessage(message));
    }

    @Override
    public CompletableFuture<Void> sendTyping() {
        return FutureUtils.errorHandler(this.labyConnect, this.member.updateTyping());
    }
}

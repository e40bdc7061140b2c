/*
 * Exposes one internal group-chat member through the public ChatMember interface. Sending a
 * message and signalling typing are forwarded to the internal member's sendMessage and
 * updateTyping. Each resulting future is passed through FutureUtils.errorHandler together with the
 * shared API instance before it is returned.
 */
package com.alrobex.connect.api.impl.chat.group;

import com.alrobex.connect.api.LabyConnectApi;
import com.alrobex.connect.api.chat.ChatMember;
import com.alrobex.connect.api.impl.FutureUtils;
import com.alrobex.connect.internal.GroupChatMember;

import java.util.concurrent.CompletableFuture;

public class DefaultGroupChatMember implements ChatMember {

    private final LabyConnectApi labyConnect;
    private final GroupChatMember member;

    public DefaultGroupChatMember(LabyConnectApi labyConnect, GroupChatMember member) {
        this.labyConnect = labyConnect;
        this.member = member;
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

/*
 * Exposes the session's group chats as a loadable value and creates new group chats, wrapping each
 * internal group chat into a DefaultGroupChat. Both paths start from the session held by the API:
 * reading group chats goes through its current user, and creating goes through its user and chat
 * systems. invalidate is passed on to the group-chat value.
 */
package com.alrobex.connect.api.impl.chat;

import com.alrobex.connect.api.LabyConnectApi;
import com.alrobex.connect.api.chat.ChatApi;
import com.alrobex.connect.api.chat.GroupChat;
import com.alrobex.connect.api.impl.FutureUtils;
import com.alrobex.connect.api.impl.LoadableValue;
import com.alrobex.connect.api.impl.chat.group.DefaultGroupChat;
import com.alrobex.connect.api.user.User;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

public class DefaultChatApi implements ChatApi {

    private final LabyConnectApi labyConnect;
    private final LoadableValue<Collection<GroupChat>> groupChats;

    public DefaultChatApi(LabyConnectApi labyConnect) {
        this.labyConnect = labyConnect;
        // The loader reads the session's current user each time it runs, and each internal group
        // chat becomes a new DefaultGroupChat, so every load yields fresh wrapper objects.
        this.groupChats = LoadableValue.async(labyConnect, "groupChats", () -> FutureUtils.map(
                this.labyConnect.getSession().getCurrentUser().getGroupChats(),
                groupChats -> groupChats.stream().map(groupChat -> new DefaultGroupChat(this.labyConnect, groupChat)).collect(Collectors.toList())
        ));
    }

    @Override
    public LoadableValue<Collection<GroupChat>> getGroupChats() {
        return this.groupChats;
    }

    @Override
    public CompletableFuture<GroupChat> createGroupChat(List<User> users) {
        // Each given user is looked up again by UUID in the session's user system, and the chat is
        // created only once all lookups have finished, using those looked-up users. The new chat
        // is not added to groupChats here.
        return FutureUtils.errorHandler(this.labyConnect, FutureUtils.mapAsync(
                FutureUtils.mapList(
                        users,
                        user -> this.labyConnect.getSession().getUserSystem().getUserByUuid(user.getUniqueId())
                ),
                mappedUsers -> FutureUtils.map(
                        this.labyConnect.getSession().getChatSystem().createGroupChat(mappedUsers),
                        groupChat -> new DefaultGroupChat(this.labyConnect, groupChat)
                )
        ));
    }

    @Override
    public void invalidate() {
        this.groupChats.invalidate();
    }
}

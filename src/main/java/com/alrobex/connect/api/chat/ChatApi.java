/*
 * Entry point for group chats, with a lazily loaded collection and asynchronous creation from a
 * user list.
 */
package com.alrobex.connect.api.chat;

import com.alrobex.connect.api.CachedObject;
import com.alrobex.connect.api.impl.LoadableValue;
import com.alrobex.connect.api.user.User;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public interface ChatApi extends CachedObject {

    LoadableValue<Collection<GroupChat>> getGroupChats();

    CompletableFuture<GroupChat> createGroupChat(List<User> users);
}

/*
 * Single entry point of the client API. It exposes the sub-APIs for users, friends, roles, chat,
 * emotes and stickers, along with logging and state watching. It also covers the lifecycle calls
 * connect, authenticate, logout and close. create() delegates to DefaultLabyConnectApi with a
 * natives directory and a LabyConnectInfo. The interface extends CachedObject, so implementations
 * also provide invalidate.
 */
package com.alrobex.connect.api;

import com.alrobex.connect.api.chat.ChatApi;
import com.alrobex.connect.api.emote.Emotes;
import com.alrobex.connect.api.impl.DefaultLabyConnectApi;
import com.alrobex.connect.api.log.LabyConnectLogger;
import com.alrobex.connect.api.role.Roles;
import com.alrobex.connect.api.sticker.Stickers;
import com.alrobex.connect.api.user.PlayerViews;
import com.alrobex.connect.api.user.Users;
import com.alrobex.connect.api.user.friend.Friends;
import com.alrobex.connect.exception.LabyConnectLoadException;
import com.alrobex.connect.internal.Session;

import java.nio.file.Path;
import java.util.function.Consumer;

public interface LabyConnectApi extends AutoCloseable, CachedObject {

    Users users();

    Friends friends();

    PlayerViews playerViews();

    Roles roles();

    ChatApi chat();

    Emotes emotes();

    Stickers stickers();

    LabyConnectLogger getLogger();

    void setLogger(LabyConnectLogger logger);

    void setStateWatcher(Consumer<LabyConnectState> stateWatcher);

    LabyConnectState getCurrentState();

    void prepareReconnect();

    Session getSession();

    PlayerProfile getProfile();

    /**
     * Redeclared without throws Exception, so try-with-resources on this type needs no catch
     * block.
     */
    @Override
    void close();

    void connect();

    void authenticate();

    void logout();

    /**
     * Fails with LabyConnectLoadException when the implementation cannot be loaded from
     * nativesDirectory.
     */
    static LabyConnectApi create(Path nativesDirectory, LabyConnectInfo info) throws LabyConnectLoadException {
        return DefaultLabyConnectApi.create(nativesDirectory, info);
    }
}

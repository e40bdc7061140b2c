/*
 * Live view of a user returned by the user system. The online state, the visible role and the
 * direct chat with the current user are lazily loaded values. Server-status and cosmetic events
 * are passed on to listener collections, which may be shared with the PendingUser this user
 * replaced. initialize installs one callback per event type on the internal user and adds a
 * listener that invalidates the visible role on each cosmetic update; invalidate resets the online
 * and chat values and removes that listener. toPending gives the same collections back to a
 * PendingUser.
 */
package com.alrobex.connect.api.impl.user;

import com.alrobex.connect.api.LabyConnectApi;
import com.alrobex.connect.api.chat.DirectChat;
import com.alrobex.connect.api.impl.FutureUtils;
import com.alrobex.connect.api.impl.LoadableValue;
import com.alrobex.connect.api.impl.chat.direct.DefaultDirectChat;
import com.alrobex.connect.api.role.Role;
import com.alrobex.connect.api.user.User;
import com.alrobex.connect.listener.CosmeticUpdateListener;
import com.alrobex.connect.listener.ServerStatusListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

public class LoadedUser implements User {

    private final LabyConnectApi labyConnect;
    private final com.alrobex.connect.internal.User user;

    private final UUID uniqueId;

    private final LoadableValue<Boolean> online;
    private final LoadableValue<Role> visibleRole;
    private final LoadableValue<DirectChat> directChat;

    private final Collection<ServerStatusListener> serverStatusListeners;
    private final Collection<CosmeticUpdateListener> cosmeticUpdateListeners;

    private final CosmeticUpdateListener roleInvalidationListener;

    /**
     * Starts with empty listener lists, for cases where no pending user's registrations need
     * carrying over.
     */
    public LoadedUser(
            LabyConnectApi labyConnect,
            com.alrobex.connect.internal.User user,
            UUID uniqueId
    ) {
        this(
                labyConnect,
                user,
                uniqueId,
                new ArrayList<>(),
                new ArrayList<>()
        );
    }

    public LoadedUser(
            LabyConnectApi labyConnect,
            com.alrobex.connect.internal.User user,
            UUID uniqueId,
            Collection<ServerStatusListener> serverStatusListeners,
            Collection<CosmeticUpdateListener> cosmeticUpdateListeners
    ) {
        this.labyConnect = labyConnect;
        this.user = user;
        this.uniqueId = uniqueId;
        // The collections are stored as passed, not copied, so the PendingUser that created this
        // instance and the instance itself share the same lists.
        this.serverStatusListeners = serverStatusListeners;
        this.cosmeticUpdateListeners = cosmeticUpdateListeners;

        this.online = LoadableValue.async(
                labyConnect,
                "userOnline",
                this.user::isOnline,
                false
        );
        // The visible role is resolved in two hops, the internal role's id and then the API role
        // registry; an id the registry lacks gives null rather than a failure.
        this.visibleRole = LoadableValue.async(
                labyConnect,
                "userVisibleRole",
                () -> FutureUtils.mapAsync(
                        this.user.getVisibleRole(),
                        role -> FutureUtils.map(
                                role.getId(),
                                roleId -> this.labyConnect.roles()
                                        .getRole(roleId)
                                        .orElse(null)
                        )
                ),
                (Role) null
        );
        // The chat is requested from the session's current user toward this user and wrapped in
        // DefaultDirectChat; the session is read at load time.
        this.directChat = LoadableValue.async(
                labyConnect,
                "userDirectChat",
                () -> FutureUtils.map(
                        this.labyConnect.getSession()
                                .getCurrentUser()
                                .getDirectChatWith(this.user),
                        directChat -> new DefaultDirectChat(
                                this.labyConnect,
                                directChat
                        )),
                (DirectChat) null
        );

        // Created once and kept, so the very instance added in initialize can be removed in
        // invalidate; removal uses equals, which for a lambda compares identity.
        this.roleInvalidationListener = data -> visibleRole.invalidate();
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public boolean exists() {
        return true;
    }

    @Override
    public UUID getUniqueId() {
        return this.uniqueId;
    }

    @Override
    public boolean isOnline() {
        return this.online.getValue();
    }

    @Override
    public LoadableValue<Role> getVisibleRole() {
        return this.visibleRole;
    }

    @Override
    public void addServerStatusListener(ServerStatusListener serverStatusListener) {
        this.serverStatusListeners.add(serverStatusListener);
    }

    @Override
    public void removeServerStatusListener(ServerStatusListener serverStatusListener) {
        this.serverStatusListeners.remove(serverStatusListener);
    }

    @Override
    public void addCosmeticUpdateListener(CosmeticUpdateListener listener) {
        this.cosmeticUpdateListeners.add(listener);
    }

    @Override
    public void removeCosmeticUpdateListener(CosmeticUpdateListener listener) {
        this.cosmeticUpdateListeners.remove(listener);
    }

    @Override
    public LoadableValue<DirectChat> getDirectChat() {
        return this.directChat;
    }

    @Override
    public void initialize() {
        // Each callback iterates the listener collection when an event arrives, so listeners added
        // after initialize still receive events.
        FutureUtils.errorHandler(
                this.labyConnect,
                this.user.setServerStatusListener((uuid, hostname, port, usedServerList, game) -> {
                    for (ServerStatusListener serverStatusListener : this.serverStatusListeners) {
                        serverStatusListener.onServerStatusUpdate(uuid, hostname, port, usedServerList, game);
                    }
                })
        );

        FutureUtils.errorHandler(
                this.labyConnect,
                this.user.setCosmeticUpdateListener(data -> {
                    for (CosmeticUpdateListener cosmeticUpdateListener : this.cosmeticUpdateListeners) {
                        cosmeticUpdateListener.onCosmeticUpdate(data);
                    }
                })
        );

        // Added to the same collection the cosmetic callback iterates, so each cosmetic update
        // also invalidates the visible role.
        this.addCosmeticUpdateListener(this.roleInvalidationListener);
    }

    @Override
    public void invalidate() {
        // visibleRole is not reset here; it is invalidated by cosmetic updates instead.
        this.online.invalidate();
        this.directChat.invalidate();

        this.removeCosmeticUpdateListener(this.roleInvalidationListener);
    }

    /**
     * The returned PendingUser shares this user's listener collections, so a later toLoaded passes
     * the same registrations on again.
     */
    public User toPending() {
        return new PendingUser(this.uniqueId, this.serverStatusListeners, this.cosmeticUpdateListeners);
    }

    public com.alrobex.connect.internal.User getUser() {
        return user;
    }
}

/*
 * Placeholder for a user whose lookup has not finished. It reports not loaded, not existing and
 * offline, and returns LoadableValue.nullResult() for the role and the chat. It does no more than
 * collect server-status and cosmetic listeners. toLoaded passes those same collections to the
 * LoadedUser that replaces it, so registrations made while pending take effect once events arrive.
 */
package com.alrobex.connect.api.impl.user;

import com.alrobex.connect.api.LabyConnectApi;
import com.alrobex.connect.api.chat.DirectChat;
import com.alrobex.connect.api.impl.LoadableValue;
import com.alrobex.connect.api.role.Role;
import com.alrobex.connect.api.user.User;
import com.alrobex.connect.listener.CosmeticUpdateListener;
import com.alrobex.connect.listener.ServerStatusListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

public class PendingUser implements User {

    private final UUID uniqueId;

    private final Collection<ServerStatusListener> serverStatusListeners;
    private final Collection<CosmeticUpdateListener> cosmeticUpdateListeners;

    public PendingUser(UUID uniqueId) {
        // Fresh empty lists; they become the shared lists of the LoadedUser that toLoaded later
        // creates.
        this(uniqueId, new ArrayList<>(), new ArrayList<>());
    }

    public PendingUser(UUID uniqueId, Collection<ServerStatusListener> serverStatusListeners, Collection<CosmeticUpdateListener> cosmeticUpdateListeners) {
        this.uniqueId = uniqueId;
        this.serverStatusListeners = serverStatusListeners;
        this.cosmeticUpdateListeners = cosmeticUpdateListeners;
    }

    /**
     * The uniqueId stored here, not one read from the internal user, becomes the loaded user's id.
     */
    public User toLoaded(LabyConnectApi labyConnect, com.alrobex.connect.internal.User user) {
        return new LoadedUser(labyConnect, user, this.uniqueId, this.serverStatusListeners, this.cosmeticUpdateListeners);
    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public boolean exists() {
        return false;
    }

    @Override
    public UUID getUniqueId() {
        return this.uniqueId;
    }

    @Override
    public boolean isOnline() {
        return false;
    }

    @Override
    public LoadableValue<Role> getVisibleRole() {
        return LoadableValue.nullResult();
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
        return LoadableValue.nullResult();
    }

    @Override
    public void invalidate() {
        // Pending user doesn't have anything that needs to be invalidated.
    }
}

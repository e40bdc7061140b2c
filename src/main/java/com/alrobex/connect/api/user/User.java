/*
 * A cached view of one user, identified by a UUID. isLoaded and exists report its state, and the
 * visible role and the direct chat come back as LoadableValues. Server-status and cosmetic
 * listeners are registered and unregistered through method pairs.
 */
package com.alrobex.connect.api.user;

import com.alrobex.connect.api.CachedObject;
import com.alrobex.connect.api.chat.DirectChat;
import com.alrobex.connect.api.impl.LoadableValue;
import com.alrobex.connect.api.role.Role;
import com.alrobex.connect.listener.CosmeticUpdateListener;
import com.alrobex.connect.listener.ServerStatusListener;

import java.util.UUID;

public interface User extends CachedObject {
    boolean isLoaded();
    boolean exists();

    /**
     * @return the unique id of this user
     */
    UUID getUniqueId();
    boolean isOnline();
    /**
     * @return The visible role of this user.
     */
    LoadableValue<Role> getVisibleRole();

    /**
     * Each add method has a matching remove method that takes the same listener instance.
     */
    void addServerStatusListener(ServerStatusListener listener);
    void removeServerStatusListener(ServerStatusListener listener);
    void addCosmeticUpdateListener(CosmeticUpdateListener listener);
    void removeCosmeticUpdateListener(CosmeticUpdateListener listener);

    LoadableValue<DirectChat> getDirectChat();
}

package com.alrobex.connect.api.user;

import com.alrobex.connect.api.CachedObject;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

/**
 * Entry point for looking up users by unique id or by username.
 */
public interface Users extends CachedObject {
    /**
     * Returns a representation for the user specified by the unique id.<br>
     * If {@link User#exists()} for this user returns false, it does not exist.
     * @param uniqueId The unique id.
     * @return The requested user.
     */
    User getUser(UUID uniqueId);

    /**
     * @return The user instance associated with the current local player.
     */
    SelfUser self();

    /**
     * @param username The username of the player.
     * @return The future containing the user.
     */
    CompletableFuture<User> getUser(String username);
}

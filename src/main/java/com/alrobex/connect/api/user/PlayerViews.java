/*
 * Holds two sets of player UUIDs on a cached object: tablist players and visible players. The
 * getters return a Collection directly, while add, remove and clear each return a
 * CompletableFuture<Void>.
 */
package com.alrobex.connect.api.user;

import com.alrobex.connect.api.CachedObject;

import java.util.Collection;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

public interface PlayerViews extends CachedObject {
    Collection<UUID> getTablistPlayers();
    CompletableFuture<Void> addTablistPlayer(UUID uuid);
    CompletableFuture<Void> removeTablistPlayer(UUID uuid);
    CompletableFuture<Void> clearTablistPlayers();
    
    Collection<UUID> getVisiblePlayers();
    CompletableFuture<Void> addVisiblePlayer(UUID uuid);
    CompletableFuture<Void> removeVisiblePlayer(UUID uuid);
    CompletableFuture<Void> clearVisiblePlayers();
}

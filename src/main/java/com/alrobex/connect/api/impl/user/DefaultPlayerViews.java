/*
 * Keeps local mirrors of two sets of player UUIDs, the tab-list players and the visible players,
 * for the current user on the server. Each mutator first checks the local set and returns an
 * already completed future when the change would do nothing. Otherwise it sends the request and
 * changes the local set only if the returned future completes normally. initialize replaces both
 * mirrors with the server's lists and invalidate empties them. The getters hand out the live
 * concurrent sets themselves.
 */
package com.alrobex.connect.api.impl.user;

import com.alrobex.connect.api.LabyConnectApi;
import com.alrobex.connect.api.impl.FutureUtils;
import com.alrobex.connect.api.user.PlayerViews;
import com.alrobex.connect.internal.User;

import java.util.Collection;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

public class DefaultPlayerViews implements PlayerViews {
    private final LabyConnectApi labyConnect;

    /**
     * Concurrent key sets, because future callbacks may write to them while callers read or
     * iterate the same sets.
     */
    private final Collection<UUID> tablistPlayers = ConcurrentHashMap.newKeySet();
    private final Collection<UUID> visiblePlayers = ConcurrentHashMap.newKeySet();

    public DefaultPlayerViews(LabyConnectApi labyConnect) {
        this.labyConnect = labyConnect;
    }

    private User user() {
        return this.labyConnect.getSession().getCurrentUser();
    }

    @Override
    public Collection<UUID> getTablistPlayers() {
        return this.tablistPlayers;
    }

    @Override
    public CompletableFuture<Void> addTablistPlayer(UUID uniqueId) {
        // Example: adding a UUID that is already in the local set returns at once without
        // contacting the server. A UUID missing from the local set is always sent, even if the
        // server already has it.
        if (
                tablistPlayers.contains(uniqueId)
        ) {
            return CompletableFuture.completedFuture(null);
        }

        CompletableFuture<Void> future = FutureUtils.errorHandler(this.labyConnect, user().addTablistPlayer(uniqueId));
        // The returned future completes after the local set has been updated.
        return future.thenAccept(unused -> tablistPlayers.add(uniqueId));
    }

    @Override
    public CompletableFuture<Void> removeTablistPlayer(UUID uniqueId) {
        if (
                !tablistPlayers.contains(uniqueId)
        ) {
            return CompletableFuture.completedFuture(null);
        }

        CompletableFuture<Void> future = FutureUtils.errorHandler(this.labyConnect, user().removeTablistPlayer(uniqueId));
        // The UUID leaves the local set only if the server future completes normally; after a
        // failure it stays, matching what the server still holds.
        return future.thenAccept(unused -> tablistPlayers.remove(uniqueId));
    }

    @Override
    public CompletableFuture<Void> clearTablistPlayers() {
        if (
                tablistPlayers.isEmpty()
        ) {
            // Clearing an already empty set skips the server request entirely.
            return CompletableFuture.completedFuture(null);
        }

        CompletableFuture<Void> future = FutureUtils.errorHandler(this.labyConnect, user().clearTablistPlayers());
        return future.thenAccept(unused -> tablistPlayers.clear());
    }

    @Override
    public Collection<UUID> getVisiblePlayers() {
        return this.visiblePlayers;
    }

    @Override
    public CompletableFuture<Void> addVisiblePlayer(UUID uniqueId) {
        if (
                visiblePlayers.contains(uniqueId)
        ) {
            return CompletableFuture.completedFuture(null);
        }

        CompletableFuture<Void> future = FutureUtils.errorHandler(this.labyConnect, user().addVisiblePlayer(uniqueId));
        return future.thenAccept(unused -> this.visiblePlayers.add(uniqueId));
    }

    @Override
    public CompletableFuture<Void> removeVisiblePlayer(UUID uniqueId) {
        if (
                !visiblePlayers.contains(uniqueId)
        ) {
            return CompletableFuture.completedFuture(null);
        }

        CompletableFuture<Void> future = FutureUtils.errorHandler(this.labyConnect, user().removeVisiblePlayer(uniqueId));
        return future.thenAccept(unused -> this.visiblePlayers.remove(uniqueId));
    }

    @Override
    public CompletableFuture<Void> clearVisiblePlayers() {
        if (
                visiblePlayers.isEmpty()
        ) {
            return CompletableFuture.completedFuture(null);
        }

        CompletableFuture<Void> future = FutureUtils.errorHandler(this.labyConnect, user().clearVisiblePlayers());
        return future.thenAccept(unused -> this.visiblePlayers.clear());
    }

    @Override
    public void initialize() {
        // The two fetches run independently and in no fixed order. Each mirror is cleared and
        // refilled in its own callback, so a reader may briefly see an empty set between clear and
        // addAll.
        FutureUtils.errorHandler(this.labyConnect, this.user().getVisiblePlayers())
                .thenAccept(uuids -> {
                    this.visiblePlayers.clear();
                    this.visiblePlayers.addAll(uuids);
                });

        FutureUtils.errorHandler(this.labyConnect, this.user().getTablistPlayers())
                .thenAccept(uuids -> {
                    this.tablistPlayers.clear();
                    this.tablistPlayers.addAll(uuids);
                });
    }

    @Override
    public void invalidate() {
        // Clears only the local mirrors; no request goes to the server.
        this.tablistPlayers.clear();
        this.visiblePlayers.clear();
    }
}

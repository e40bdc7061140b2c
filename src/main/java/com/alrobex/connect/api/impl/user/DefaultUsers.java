/*
 * Caches one wrapper per UUID and fills it in asynchronously. A wrapper starts around a
 * PendingUser and a lookup by UUID goes to the user system. When the answer arrives, the wrapper
 * is switched to a LoadedUser, or to an UnknownUser if no user came back, and is then initialized.
 * The self user is built the same way as a DefaultSelfUser inside a lazily created value.
 * initialize retries every wrapper that is still pending, and invalidate invalidates each cached
 * user and the self value. Lookups by name bypass the cache.
 */
package com.alrobex.connect.api.impl.user;

import com.alrobex.connect.api.LabyConnectApi;
import com.alrobex.connect.api.impl.FutureUtils;
import com.alrobex.connect.api.impl.LoadableValue;
import com.alrobex.connect.api.user.SelfUser;
import com.alrobex.connect.api.user.User;
import com.alrobex.connect.api.user.Users;
import com.alrobex.connect.internal.UserSystem;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

public class DefaultUsers implements Users {

    private final LabyConnectApi labyConnect;

    private final Map<UUID, WrappedUser> userCache = new ConcurrentHashMap<>();
    private final LoadableValue<SelfUser> self;

    public DefaultUsers(LabyConnectApi labyConnect) {
        this.labyConnect = labyConnect;

        // load also puts the self user into userCache under its unique id, so a later getUser for
        // that UUID finds this DefaultSelfUser.
        this.self = LoadableValue.sync(
                labyConnect,
                "selfUser",
                () -> {
                    DefaultSelfUser user = new DefaultSelfUser(
                            labyConnect,
                            new PendingUser(labyConnect.getProfile().getUniqueId())
                    );
                    this.load(user);
                    return user;
                }
        );
    }

    private UserSystem userSystem() {
        return this.labyConnect.getSession().getUserSystem();
    }

    @Override
    public synchronized User getUser(UUID uniqueId) {
        // Synchronized, so two concurrent callers can't both create and load a wrapper for the
        // same UUID.
        if (!userCache.containsKey(uniqueId)) {
            this.load(new WrappedUser(new PendingUser(uniqueId)));
        }

        // The cached wrapper may still be pending; callers hold the same object, which switches in
        // place when loading finishes.
        return userCache.get(uniqueId);
    }

    private void load(WrappedUser user) {
        userCache.put(user.getUniqueId(), user);

        // The cast holds because both callers pass a wrapper that was just built around a
        // PendingUser.
        this.loadUser((PendingUser) user.getWrapped());
    }

    private void loadUser(PendingUser pendingUser) {
        UUID userId = pendingUser.getUniqueId();

        FutureUtils.errorHandler(this.labyConnect, userSystem().getUserByUuid(userId))
                .handle((user, exception) -> {

                    if (exception != null) {
                        this.labyConnect.getLogger().error("Failed to get user", exception);
                        return null;
                    }

                    // The wrapper is read again from the cache by UUID; if no entry exists for it,
                    // the answer is dropped.
                    WrappedUser current = userCache.get(userId);

                    if (current != null) {
                        if (user != null) {
                            // toLoaded hands the pending user's listener collections to the
                            // LoadedUser, so listeners registered before loading keep receiving
                            // events.
                            current.setWrapped(pendingUser.toLoaded(this.labyConnect, user));
                        } else {
                            current.setWrapped(new UnknownUser(userId));
                        }

                        current.initialize();
                    }

                    return null;
                });
    }

    @Override
    public SelfUser self() {
        return this.self.getValue();
    }

    @Override
    public CompletableFuture<User> getUser(String name) {
        // A null result yields null. Otherwise the user's UUID is fetched and a new LoadedUser is
        // built; it is not cached and not initialized, so no event callbacks are installed on it
        // here.
        return FutureUtils.mapAsync(
                userSystem().getUserByName(name),
                user -> {
                    if (user == null) {
                        return CompletableFuture.completedFuture(null);
                    }

                    return FutureUtils.map(
                            user.getUuid(),
                            uniqueId -> new LoadedUser(
                                    labyConnect,
                                    user,
                                    uniqueId
                            )
                    );
                }
        );
    }

    @Override
    public void initialize() {
        for (WrappedUser user : userCache.values()) {
            // Only wrappers that are still pending are looked up again; loaded and unknown users
            // are left as they are.
            if (user.getWrapped() instanceof PendingUser) {
                this.loadUser((PendingUser) user.getWrapped());
            }
        }
    }

    @Override
    public void invalidate() {
        for (User user : userCache.values()) {
            user.invalidate();
        }

        this.self.invalidate();
    }
}

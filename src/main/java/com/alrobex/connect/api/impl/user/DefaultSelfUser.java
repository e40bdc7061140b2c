/*
 * Represents the logged-in user as a wrapper that can start out unloaded and later be switched to
 * a loaded user. Every server operation goes through withUser. It runs at once when the wrapped
 * user is loaded; otherwise it queues the operation and returns a future that completes after
 * setWrapped installs a loaded user. The show-server flag, status message and roles are lazily
 * loaded values built on the same mechanism. withUser and setWrapped both synchronize on this
 * object, so work queued by one is seen by the other.
 */
package com.alrobex.connect.api.impl.user;

import com.alrobex.connect.api.LabyConnectApi;
import com.alrobex.connect.api.impl.FutureUtils;
import com.alrobex.connect.api.impl.LoadableValue;
import com.alrobex.connect.api.role.Role;
import com.alrobex.connect.api.user.SelfUser;
import com.alrobex.connect.api.user.User;

import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.stream.Collectors;

public class DefaultSelfUser extends WrappedUser implements SelfUser {

    private final LabyConnectApi labyConnect;
    private final LoadableValue<Boolean> showServer;
    private final LoadableValue<String> statusMessage;
    private final LoadableValue<Collection<Role>> roles;

    /**
     * Concurrent set of deferred operations. They run on the thread that calls setWrapped with a
     * loaded user, under the same lock that withUser adds them under.
     */
    private final Collection<Runnable> loadedHandlers = ConcurrentHashMap.newKeySet();

    public DefaultSelfUser(LabyConnectApi labyConnect, User wrapped) {
        super(wrapped);

        this.labyConnect = labyConnect;

        // Because each loader goes through withUser, loading one of these values before the user
        // is loaded gives a future that stays pending until setWrapped supplies a LoadedUser.
        this.showServer = LoadableValue.async(
                labyConnect,
                "selfUserShowServer",
                () -> this.withUser(
                        currentUser -> FutureUtils.errorHandler(
                                labyConnect,
                                currentUser.isShowServer()
                        )
                )
        );

        this.statusMessage = LoadableValue.async(
                labyConnect,
                "selfUserStatusMessage",
                () -> this.withUser(
                        currentUser -> FutureUtils.errorHandler(
                                labyConnect,
                                currentUser.getStatusMessage()
                        )
                )
        );

        // Roles are resolved in two hops: the internal roles give their ids, and each id is looked
        // up in the API's role registry. Unknown ids become null and are filtered out; for
        // example, ids 1, 2 and 3 with only 1 and 3 registered yield two roles.
        this.roles = LoadableValue.async(
                labyConnect,
                "selfUserRoles",
                () -> this.withUser(
                        currentUser -> FutureUtils.mapAsync(
                                currentUser.getRoles(),
                                internalRoles -> FutureUtils.map(
                                        FutureUtils.mapCollection(
                                                internalRoles,
                                                com.alrobex.connect.internal.Role::getId
                                        ),
                                        roleIds -> roleIds.stream()
                                                .map(
                                                        roleId -> labyConnect.roles()
                                                                .getRole(roleId)
                                                                .orElse(null)
                                                )
                                                .filter(Objects::nonNull)
                                                .collect(Collectors.toList())
                                )
                        )
                )
        );
    }

    /**
     * If the wrapper already holds a LoadedUser, the function is applied right away and its own
     * future is returned. Otherwise a fresh future is returned and a handler is queued. When
     * setWrapped runs that handler, it applies the function to the now-loaded user and copies the
     * result or failure into that fresh future.
     */
    private synchronized <T> CompletableFuture<T> withUser(Function<com.alrobex.connect.internal.User, CompletableFuture<T>> function) {
        User wrapped = this.getWrapped();

        if (wrapped instanceof LoadedUser) {
            return function.apply(((LoadedUser) wrapped).getUser());
        } else {
            CompletableFuture<T> future = new CompletableFuture<>();

            // Deferred until the wrapped user has been loaded
            this.loadedHandlers.add(() -> {
                // The cast holds because setWrapped runs handlers only after checking that the new
                // wrapped value is a LoadedUser.
                LoadedUser loadedUser = (LoadedUser) this.getWrapped();
                function.apply(loadedUser.getUser())
                        .handle((result, error) -> {
                            if (error != null) {
                                future.completeExceptionally(error);
                            } else {
                                future.complete(result);
                            }

                            return null;
                        });
            });

            return future;
        }
    }


    @Override
    public CompletableFuture<String> generateDashboardToken() {
        return this.withUser(
                currentUser -> FutureUtils.errorHandler(
                        this.labyConnect,
                        currentUser.generateDashboardToken()
                )
        );
    }

    @Override
    public LoadableValue<Collection<Role>> getRoles() {
        return this.roles;
    }

    @Override
    public CompletableFuture<Void> updateServerStatus(String hostname, int port, boolean usedServerList, String game) {
        // Called before loading, this update waits in loadedHandlers. Queued operations run in the
        // hash set's iteration order, which need not be the order they were queued.
        return this.withUser(
                currentUser -> FutureUtils.errorHandler(
                        this.labyConnect,
                        currentUser.updateServerStatus(hostname, port, usedServerList, game)
                )
        );
    }

    @Override
    public CompletableFuture<Void> disconnect(String reason) {
        return this.withUser(
                currentUser -> FutureUtils.errorHandler(
                        this.labyConnect,
                        currentUser.disconnect(reason)
                )
        );
    }

    @Override
    public CompletableFuture<Void> setShowServer(boolean showServer) {
        return this.withUser(
                currentUser -> FutureUtils.errorHandler(
                        this.labyConnect,
                        currentUser.setShowServer(showServer)
                )
        );
    }

    @Override
    public LoadableValue<Boolean> isShowServer() {
        return this.showServer;
    }

    @Override
    public CompletableFuture<Void> setStatusMessage(String status) {
        return this.withUser(
                currentUser -> FutureUtils.errorHandler(
                        this.labyConnect,
                        currentUser.setStatusMessage(status)
                )
        );
    }

    @Override
    public LoadableValue<String> getStatusMessage() {
        return this.statusMessage;
    }

    @Override
    public synchronized void setWrapped(User wrapped) {
        // The superclass update comes first, so the instanceof check and every handler's
        // getWrapped see the new user.
        super.setWrapped(wrapped);

        if (this.getWrapped() instanceof LoadedUser) {
            // Handlers run before clear(); both methods hold this user's lock, so no handler is
            // added in between and dropped.
            this.loadedHandlers.forEach(Runnable::run);
            this.loadedHandlers.clear();
        }
    }

}

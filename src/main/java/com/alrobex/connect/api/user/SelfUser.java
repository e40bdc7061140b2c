/*
 * Extends User with actions for the local player's own account: a dashboard token, roles, server
 * status, disconnect, a show-server flag and a status message. Changes return CompletableFutures,
 * and settings that can be read come back as LoadableValue wrappers.
 */
package com.alrobex.connect.api.user;

import com.alrobex.connect.api.impl.LoadableValue;
import com.alrobex.connect.api.role.Role;

import java.util.Collection;
import java.util.concurrent.CompletableFuture;

public interface SelfUser extends User {
    CompletableFuture<String> generateDashboardToken();
    LoadableValue<Collection<Role>> getRoles();
    CompletableFuture<Void> updateServerStatus(String address, int port, boolean rich, String activity);
    CompletableFuture<Void> disconnect(String message);
    CompletableFuture<Void> setShowServer(boolean showServer);
    LoadableValue<Boolean> isShowServer();
    CompletableFuture<Void> setStatusMessage(String statusMessage);
    LoadableValue<String> getStatusMessage();
}

/*
 * Wraps a native user pointer whose native instance methods all return CompletableFutures. They
 * cover identity and presence queries, friends and friend requests, roles, group and direct chats,
 * server status, the status message, and the UUID lists of tablist and visible players. The
 * listener setters hand FriendRequestListener, ServerStatusListener and CosmeticUpdateListener
 * implementations to native code. Session.getCurrentUser produces one of these objects, and
 * UserSystem looks others up by UUID or name.
 */
package com.alrobex.connect.internal;

import com.alrobex.connect.ffi.ObjectWithHandle;
import com.alrobex.connect.ffi.gc.DeletableObject;
import com.alrobex.connect.listener.CosmeticUpdateListener;
import com.alrobex.connect.listener.FriendRequestListener;
import com.alrobex.connect.listener.ServerStatusListener;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

@SuppressWarnings("unused")
public class User implements ObjectWithHandle {
    private final DeletableObject<Long> handle;

    /**
     * Protected rather than private, so subclasses can build a User; the pointer goes to a
     * DeletableObject with User::delete as its cleanup.
     */
    protected User(final long handle) {
        this.handle = new DeletableObject<>(handle, User::delete);
    }

    public native CompletableFuture<UUID> getUuid();

    public native CompletableFuture<List<FriendRequest>> getIncomingFriendRequests();

    public native CompletableFuture<List<FriendRequest>> getOutgoingFriendRequests();

    /**
     * The target is passed as a User object, such as one returned by UserSystem.getUserByUuid or
     * getUserByName, rather than as a UUID.
     */
    public native CompletableFuture<Void> sendFriendRequest(User user);

    public native CompletableFuture<Void> setFriendRequestListener(FriendRequestListener listener);

    public native CompletableFuture<String> generateDashboardToken();

    public native CompletableFuture<Boolean> isOnline();

    public native CompletableFuture<String> getName();

    public native CompletableFuture<List<Role>> getRoles();

    public native CompletableFuture<Role> getVisibleRole();

    public native CompletableFuture<List<Friend>> getFriends();

    /**
     * Public, unlike the private delete methods of the other wrappers here, so any class can free
     * a raw user pointer directly.
     */
    public static native void delete(long pointer);

    public native CompletableFuture<List<GroupChat>> getGroupChats();

    public native CompletableFuture<DirectChat> getDirectChatWith(User user);

    //Servers

    public native CompletableFuture<Void> setServerStatusListener(ServerStatusListener listener);

    /**
     * These four values match, in order, the arguments onServerStatusUpdate receives after the
     * sender UUID.
     */
    public native CompletableFuture<Void> updateServerStatus(String network, int port, boolean reset, String serverName);

    public native CompletableFuture<Void> disconnect(String network);

    public native CompletableFuture<Void> setShowServer(boolean online);

    public native CompletableFuture<Boolean> isShowServer();

    public native CompletableFuture<Void> setStatusMessage(String statusMessage);

    public native CompletableFuture<String> getStatusMessage();

    //Cosmetic Listener
    public native CompletableFuture<Void> setCosmeticUpdateListener(CosmeticUpdateListener listener);

    //Player updaters

    //Tablist Players

    public native CompletableFuture<List<UUID>> getTablistPlayers();

    public native CompletableFuture<Void> addTablistPlayer(UUID player);

    public native CompletableFuture<Void> removeTablistPlayer(UUID player);

    //Visible Players

    public native CompletableFuture<List<UUID>> getVisiblePlayers();

    public native CompletableFuture<Void> addVisiblePlayer(UUID player);

    public native CompletableFuture<Void> removeVisiblePlayer(UUID player);

    public native CompletableFuture<Void> clearVisiblePlayers();

    public native CompletableFuture<Void> clearTablistPlayers();

    @Override
    public long getHandle() {
        return this.handle.get();
    }

    @Override
    public void clearHandle() {
        this.handle.delete();
    }
}

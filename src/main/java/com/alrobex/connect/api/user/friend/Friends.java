/*
 * Friend data as a cached object. Incoming requests, outgoing requests and the friend list each
 * come back as a LoadableValue of a list. Incoming entries use the IncomingFriendRequest subtype,
 * which can be accepted. sendFriendRequest takes the target's UUID, and FriendRequestListener
 * instances are added and removed in pairs.
 */
package com.alrobex.connect.api.user.friend;

import com.alrobex.connect.api.CachedObject;
import com.alrobex.connect.api.impl.LoadableValue;
import com.alrobex.connect.api.user.User;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

public interface Friends extends CachedObject {
    LoadableValue<List<IncomingFriendRequest>> getIncomingFriendRequests();
    LoadableValue<List<FriendRequest>> getOutgoingFriendRequests();

    /**
     * @param target The player to which to send the request.
     * @return The future.
     */
    CompletableFuture<Void> sendFriendRequest(UUID target);

    void addFriendRequestListener(FriendRequestListener listener);
    void removeFriendRequestListener(FriendRequestListener listener);

    LoadableValue<List<User>> getFriends();
}

/*
 * An incoming friend request that can be accepted. accept() passes the internal request's accept
 * future through FutureUtils.errorHandler with the API instance.
 */
package com.alrobex.connect.api.impl.user.friend;

import com.alrobex.connect.api.LabyConnectApi;
import com.alrobex.connect.api.impl.FutureUtils;
import com.alrobex.connect.api.user.friend.IncomingFriendRequest;
import com.alrobex.connect.internal.FriendRequest;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

/**
 * Default implementation of an incoming friend request.
 */
public class DefaultIncomingFriendRequest extends DefaultFriendRequest implements IncomingFriendRequest {

  public DefaultIncomingFriendRequest(LabyConnectApi labyConnect, UUID sender, UUID receiver, FriendRequest request) {
    super(labyConnect, sender, receiver, request);
  }

  @Override
  public CompletableFuture<Void> accept() {
    // Neither the incoming request list nor the friend list is reloaded here.
    return FutureUtils.errorHandler(this.labyConnect, this.request.accept());
  }
}

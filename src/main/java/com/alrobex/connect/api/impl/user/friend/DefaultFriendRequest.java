/*
 * Holds a friend request as its sender and receiver ids plus the internal request object. The ids
 * are resolved to User objects through the API's user registry on each getter call.
 */
package com.alrobex.connect.api.impl.user.friend;

import com.alrobex.connect.api.LabyConnectApi;
import com.alrobex.connect.api.user.User;
import com.alrobex.connect.api.user.friend.FriendRequest;

import java.util.UUID;

/**
 * Default implementation for a friend request.
 */
public class DefaultFriendRequest implements FriendRequest {

  protected final LabyConnectApi labyConnect;
  protected final UUID sender;
  protected final UUID receiver;
  /**
   * Kept so subclasses can act on the request itself; DefaultIncomingFriendRequest accepts through
   * it.
   */
  protected final com.alrobex.connect.internal.FriendRequest request;

  public DefaultFriendRequest(LabyConnectApi labyConnect, UUID sender, UUID receiver, com.alrobex.connect.internal.FriendRequest request) {
    this.labyConnect = labyConnect;
    this.sender = sender;
    this.receiver = receiver;
    this.request = request;
  }

  @Override
  public User getSender() {
    // Looked up on every call rather than stored, so the result is whatever the registry returns
    // for the id at that moment.
    return this.labyConnect.users().getUser(this.sender);
  }

  @Override
  public User getReceiver() {
    return this.labyConnect.users().getUser(this.receiver);
  }
}

/*
 * Manages the own user's friend list and friend requests through three async LoadableValues built
 * from the session's current user. Each maps internal users to UUIDs and then to API objects.
 * Sending a request resolves the receiver, sends it and then reloads the outgoing list.
 * initialize() registers a session listener that, for requests addressed to the own user, reloads
 * the incoming list and notifies the registered FriendRequestListeners. invalidate() drops the
 * three cached values.
 */
package com.alrobex.connect.api.impl.user.friend;

import com.alrobex.connect.api.LabyConnectApi;
import com.alrobex.connect.api.impl.FutureUtils;
import com.alrobex.connect.api.impl.LoadableValue;
import com.alrobex.connect.api.user.User;
import com.alrobex.connect.api.user.friend.FriendRequest;
import com.alrobex.connect.api.user.friend.FriendRequestListener;
import com.alrobex.connect.api.user.friend.Friends;
import com.alrobex.connect.api.user.friend.IncomingFriendRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

/**
 * Implementation of Self Friends management.
 */
public class DefaultFriends implements Friends {

  private final LabyConnectApi labyConnect;

  /**
   * Incoming entries are DefaultIncomingFriendRequest so they can be accepted; outgoing entries
   * are plain DefaultFriendRequest.
   */
  private final LoadableValue<List<IncomingFriendRequest>> incomingRequests;
  private final LoadableValue<List<FriendRequest>> outgoingRequests;

  private final LoadableValue<List<User>> friends;

  /**
   * Listeners are called in the order they were added; add does not check for duplicates, and
   * remove drops only one occurrence.
   */
  private final Collection<FriendRequestListener> requestListeners = new ArrayList<>();

  public DefaultFriends(LabyConnectApi labyConnect) {
    this.labyConnect = labyConnect;
    // Each request's other user is resolved to a UUID asynchronously: the sender of an incoming
    // request, the receiver of an outgoing one; the own user's id fills the other side.
    this.incomingRequests = LoadableValue.async(labyConnect, "incomingFriendRequests", () -> FutureUtils.mapAsync(this.labyConnect.getSession().getCurrentUser().getIncomingFriendRequests(), requests ->
        FutureUtils.mapList(requests, request -> FutureUtils.map(FutureUtils.mapAsync(request.getSender(), com.alrobex.connect.internal.User::getUuid), senderId ->
            new DefaultIncomingFriendRequest(this.labyConnect, senderId, this.labyConnect.users().self().getUniqueId(), request))
        )
    ));
    // This value is reloaded by sendFriendRequest after a send, so a new request shows up without
    // a manual refresh.
    this.outgoingRequests = LoadableValue.async(labyConnect, "outgoingFriendRequests", () -> FutureUtils.mapAsync(this.labyConnect.getSession().getCurrentUser().getOutgoingFriendRequests(), requests ->
        FutureUtils.mapList(requests, request -> FutureUtils.map(FutureUtils.mapAsync(request.getReceiver(), com.alrobex.connect.internal.User::getUuid), receiverId ->
            new DefaultFriendRequest(this.labyConnect, this.labyConnect.users().self().getUniqueId(), receiverId, request))
        )
    ));

    // Every internal friend is first mapped to its UUID, then each UUID is looked up in the user
    // registry, so the list holds registry User objects rather than new instances.
    this.friends = LoadableValue.async(labyConnect, "friends", () -> FutureUtils.mapAsync(this.labyConnect.getSession().getCurrentUser().getFriends(), friends ->
        FutureUtils.map(FutureUtils.mapCollection(friends, com.alrobex.connect.internal.User::getUuid), uuids ->
            uuids.stream().map(uuid -> this.labyConnect.users().getUser(uuid)).collect(Collectors.toList())
        )
    ));
  }

  @Override
  public LoadableValue<List<IncomingFriendRequest>> getIncomingFriendRequests() {
    return this.incomingRequests;
  }

  @Override
  public LoadableValue<List<FriendRequest>> getOutgoingFriendRequests() {
    return this.outgoingRequests;
  }

  @Override
  public CompletableFuture<Void> sendFriendRequest(UUID receiver) {
    // The receiver is resolved by UUID in the session's user system before the request is sent. If
    // the future from errorHandler completes exceptionally, thenAccept does not run and no reload
    // happens. The returned future does not wait for the result of the reload.
    return FutureUtils.errorHandler(this.labyConnect, FutureUtils.mapAsync(this.labyConnect.getSession().getUserSystem().getUserByUuid(receiver), user ->
        this.labyConnect.getSession().getCurrentUser().sendFriendRequest(user)
    )).thenAccept(unused -> outgoingRequests.loadAsync());
  }

  @Override
  public void addFriendRequestListener(FriendRequestListener friendRequestListener) {
    this.requestListeners.add(friendRequestListener);
  }

  @Override
  public void removeFriendRequestListener(FriendRequestListener friendRequestListener) {
    this.requestListeners.remove(friendRequestListener);
  }

  @Override
  public LoadableValue<List<User>> getFriends() {
    return this.friends;
  }

  @Override
  public void initialize() {
    // Nothing is reported to requestListeners until this has been called.
    FutureUtils.errorHandler(this.labyConnect, this.labyConnect.getSession().getCurrentUser().setFriendRequestListener((sender, receiver) -> {
      // Requests addressed to any id other than the own user's are ignored.
      if (!receiver.equals(this.labyConnect.users().self().getUniqueId())) {
        return;
      }

      // The reload is only started here, and the listeners below are called right after without
      // waiting for it.
      this.incomingRequests.loadAsync();

      for (FriendRequestListener requestListener : this.requestListeners) {
        // Each listener gets the sender resolved through the user registry, not the request
        // object.
        requestListener.onReceive(this.labyConnect.users().getUser(sender));
      }
    }));
  }

  @Override
  public void invalidate() {
    // Clears only the loaded values; registered listeners and the session listener stay in place.
    this.incomingRequests.invalidate();
    this.outgoingRequests.invalidate();
    this.friends.invalidate();
  }
}

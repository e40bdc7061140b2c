/*
 * Callback given the sender and receiver UUIDs of a friend request.
 */
package com.alrobex.connect.listener;

import java.util.UUID;

@SuppressWarnings("unused")
public interface FriendRequestListener {
    void onReceive(UUID sender, UUID receiver);
}

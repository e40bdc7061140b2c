package com.alrobex.connect.api.user.friend;

import com.alrobex.connect.api.user.User;

/**
 * Callback for friend requests received by the local user.
 */
public interface FriendRequestListener {
    /**
     * Called when you receive a new request.
     * @param user The user of the received request.
     */
    void onReceive(User user);
}

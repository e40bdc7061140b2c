package com.alrobex.connect.api.user.friend;

import com.alrobex.connect.api.user.User;

/**
 * A friend request between two users.
 */
public interface FriendRequest {
    /**
     * @return The user who sent the friend request.
     */
    User getSender();

    /**
     * @return The user who received the friend request.
     */
    User getReceiver();
}

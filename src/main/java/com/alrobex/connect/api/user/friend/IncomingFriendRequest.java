/*
 * A FriendRequest that can also be accepted; accepting returns a void future.
 */
package com.alrobex.connect.api.user.friend;

import java.util.concurrent.CompletableFuture;

public interface IncomingFriendRequest extends FriendRequest {
    /**
     * @return The future.
     */
    CompletableFuture<Void> accept();
}

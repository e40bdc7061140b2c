/*
 * Checked exception for friend request errors, holding only a message.
 */
package com.alrobex.connect.exception;

public class FriendRequestException extends Exception {

    public FriendRequestException(String msg) {
        super(msg);
    }

}

/*
 * Checked exception for friend system errors, holding only a message.
 */
package com.alrobex.connect.exception;

public class FriendSystemException extends Exception {

    public FriendSystemException(String msg) {
        super(msg);
    }

}

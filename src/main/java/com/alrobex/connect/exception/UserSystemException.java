/*
 * Checked exception for user system errors, holding only a message.
 */
package com.alrobex.connect.exception;

public class UserSystemException extends Exception {
    public UserSystemException(String s) {
        super(s);
    }

}

/*
 * Checked exception for role system errors, holding only a message.
 */
package com.alrobex.connect.exception;

public class RoleSystemException extends Exception {
    public RoleSystemException(String s) {
        super(s);
    }

}

/*
 * Checked exception for authentication failures that carries only a message.
 */
package com.alrobex.connect.exception;

public class AuthenticationException extends Exception {
    public AuthenticationException(String s) {
        super(s);
    }
}

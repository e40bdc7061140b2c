/*
 * Unchecked exception for connection errors, so callers need not declare it.
 */
package com.alrobex.connect.exception;

public class ConnectionException extends RuntimeException {
    public ConnectionException(String message) {
        super(message);
    }
}

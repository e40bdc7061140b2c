/*
 * Checked exception for load failures; the second constructor keeps an underlying cause chained.
 */
package com.alrobex.connect.exception;

public class LabyConnectLoadException extends Exception {
    public LabyConnectLoadException(String message) {
        super(message);
    }

    public LabyConnectLoadException(String message, Throwable cause) {
        super(message, cause);
    }
}

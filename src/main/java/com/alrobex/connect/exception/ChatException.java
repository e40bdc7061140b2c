/*
 * Checked exception for chat errors, built from a message only.
 */
package com.alrobex.connect.exception;

public class ChatException extends Exception {
    public ChatException(String msg) {
        super(msg);
    }

}

/*
 * Checked exception for group chat errors, holding only a message.
 */
package com.alrobex.connect.exception;

public class GroupChatException extends Exception{
    public GroupChatException(String msg) {
        super(msg);
    }

}

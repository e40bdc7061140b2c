/*
 * A User subclass that passes its handle to User's constructor and adds nothing.
 */
package com.alrobex.connect.internal;

public class Friend extends User {
    protected Friend(long handle) {
        super(handle);
    }
}

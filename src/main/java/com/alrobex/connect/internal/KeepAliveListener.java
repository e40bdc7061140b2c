/*
 * A callback with a single no-argument keepAlive method and no return value.
 */
package com.alrobex.connect.internal;

public interface KeepAliveListener {
    void keepAlive();
}

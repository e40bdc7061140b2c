/*
 * Lists the lifecycle states, each tagged with whether it counts as connected.
 */
package com.alrobex.connect.api;

public enum LabyConnectState {

    AUTHENTICATING(true),
    AUTHENTICATION_FAILED(true),
    AUTHENTICATED(true),
    CONNECTED(true),
    /**
     * CONNECTING reports false, so isConnected() is true only for the first four constants.
     */
    CONNECTING(false),
    NOT_CONNECTED(false),
    NATIVES_FAILED(false),
    CLOSED(false),
    ;

    private final boolean connected;

    LabyConnectState(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return this.connected;
    }
}

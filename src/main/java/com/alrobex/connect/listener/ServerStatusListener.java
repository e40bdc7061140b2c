/*
 * Callback receiving a sender UUID plus network, port, reset flag and server name.
 */
package com.alrobex.connect.listener;

import java.util.UUID;

public interface ServerStatusListener {

    public void onServerStatusUpdate(UUID sender, String network, int port, boolean reset, String serverName);

}

/*
 * Subinterface adding nothing; implementations still provide onReceive(sender, receiver).
 */
package com.alrobex.connect.listener;

@SuppressWarnings("unused")
public interface FriendRequestReceiveListener extends FriendRequestListener {
}

/*
 * Callback invoked with the sender and text of an incoming message.
 */
package com.alrobex.connect.api.chat.listener;

import com.alrobex.connect.api.user.User;

public interface ChatMessageListener {

    void onMessage(User sender, String message);

}

/*
 * Callback for a received chat message: sender UUID, chat id, text.
 */
package com.alrobex.connect.listener;

import java.util.UUID;

public interface ChatMessageListener {
    void onMessageReceive(UUID sender, int chatId, String message);
}

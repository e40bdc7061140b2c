/*
 * Callback reporting that a sender UUID is typing in a chat id.
 */
package com.alrobex.connect.listener;

import java.util.UUID;

public interface ChatTypingListener {
    void onType(UUID sender, int chatID);
}

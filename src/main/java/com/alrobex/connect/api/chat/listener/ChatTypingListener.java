/*
 * Callback invoked with the user who is currently typing.
 */
package com.alrobex.connect.api.chat.listener;

import com.alrobex.connect.api.user.User;

public interface ChatTypingListener {
    void onTyping(User user);
}

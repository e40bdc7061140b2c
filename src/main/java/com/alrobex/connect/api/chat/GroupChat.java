/*
 * Marker type for multi-user chats with no members beyond Chat.
 */
package com.alrobex.connect.api.chat;

public interface GroupChat extends Chat {
}

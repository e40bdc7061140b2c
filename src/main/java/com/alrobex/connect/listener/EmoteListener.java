/*
 * Callback receiving the UUID and numeric id of a played emote.
 */
package com.alrobex.connect.listener;

import java.util.UUID;

public interface EmoteListener {
    void onEmotePlayed(UUID uuid, int id);
}

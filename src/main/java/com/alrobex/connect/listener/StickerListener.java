/*
 * Callback receiving the UUID and numeric id of a played sticker.
 */
package com.alrobex.connect.listener;

import java.util.UUID;

public interface StickerListener {
    void onStickerPlayed(UUID uuid, int id);
}

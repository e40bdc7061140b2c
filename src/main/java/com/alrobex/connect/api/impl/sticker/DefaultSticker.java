/*
 * Builds a sticker view from the internal sticker. create asks for the id and name at the same
 * time, writes each one into a new instance as it arrives, and returns a future that yields that
 * instance. playSticker sends the stored id to the sticker system that was captured when the
 * sticker was created.
 */
package com.alrobex.connect.api.impl.sticker;

import com.alrobex.connect.api.impl.FutureUtils;
import com.alrobex.connect.api.sticker.Sticker;
import com.alrobex.connect.internal.StickerSystem;

import java.util.concurrent.CompletableFuture;

public class DefaultSticker implements Sticker {
    private final StickerSystem stickerSystem;

    private int id;
    private String name;

    private DefaultSticker(StickerSystem stickerSystem) {
        this.stickerSystem = stickerSystem;
    }

    public static CompletableFuture<Sticker> create(StickerSystem stickerSystem, com.alrobex.connect.internal.Sticker sticker) {
        DefaultSticker out = new DefaultSticker(stickerSystem);

        // allOf waits on the thenAccept futures, not the raw getters, so it completes only after
        // both fields have been written; the instance it yields is therefore populated.
        return FutureUtils.map(
                CompletableFuture.allOf(
                        sticker.getId().thenAccept(id -> out.id = id),
                        sticker.getName().thenAccept(name -> out.name = name)
                ),
                unused -> out
        );
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void playSticker() {
        stickerSystem.playSticker(this.getId());
    }
}

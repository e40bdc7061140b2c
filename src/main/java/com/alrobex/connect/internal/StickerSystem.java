/*
 * Wraps the native sticker system that Session caches. Its futures play a sticker by integer id,
 * stop playback, fetch the user's StickerPack list and register a StickerListener.
 */
package com.alrobex.connect.internal;

import com.alrobex.connect.ffi.ObjectWithHandle;
import com.alrobex.connect.ffi.gc.DeletableObject;
import com.alrobex.connect.listener.StickerListener;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public class StickerSystem implements ObjectWithHandle {
    private final DeletableObject<Long> handle;

    private StickerSystem(long pointer) {
        this.handle = new DeletableObject<>(pointer, StickerSystem::delete);
    }

    public native CompletableFuture<Void> playSticker(int id);

    public native CompletableFuture<Void> stopPlaySticker();

    /**
     * The StickerListener registered here declares onStickerPlayed(UUID, int), whose int matches
     * the id type taken by playSticker.
     */
    public native CompletableFuture<Void> setStickerListener(StickerListener listener);

    public native CompletableFuture<List<StickerPack>> getUserStickerPacks();

    private static native void delete(long pointer);

    @Override
    public long getHandle() {
        return this.handle.get();
    }

    @Override
    public void clearHandle() {
        this.handle.delete();
    }
}

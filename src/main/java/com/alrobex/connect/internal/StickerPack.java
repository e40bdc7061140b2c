/*
 * Java wrapper around a native sticker pack pointer whose native getters return futures for its
 * id, its name and the Sticker objects it holds.
 */
package com.alrobex.connect.internal;

import com.alrobex.connect.ffi.ObjectWithHandle;
import com.alrobex.connect.ffi.gc.DeletableObject;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public class StickerPack implements ObjectWithHandle {
    private final DeletableObject<Long> handle;

    /**
     * The private constructor lets no other Java class build a pack; the pointer is handed to a
     * DeletableObject with StickerPack::delete as its cleanup.
     */
    private StickerPack(long pointer) {
        this.handle = new DeletableObject<>(pointer, StickerPack::delete);
    }

    private static native void delete(long pointer);

    public native CompletableFuture<List<Sticker>> getStickers();

    public native CompletableFuture<Integer> getId();

    public native CompletableFuture<String> getName();

    @Override
    public long getHandle() {
        return this.handle.get();
    }

    @Override
    public void clearHandle() {
        this.handle.delete();
    }
}

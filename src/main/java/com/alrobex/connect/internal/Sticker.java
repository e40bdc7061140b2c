/*
 * Java wrapper around a native sticker pointer whose native getters return futures for its id and
 * name. The pointer sits in a DeletableObject bound to the static native delete.
 */
package com.alrobex.connect.internal;

import com.alrobex.connect.ffi.ObjectWithHandle;
import com.alrobex.connect.ffi.gc.DeletableObject;

import java.util.concurrent.CompletableFuture;

public class Sticker implements ObjectWithHandle {
    private final DeletableObject<Long> handle;

    private Sticker(long pointer) {
        this.handle = new DeletableObject<>(pointer, Sticker::delete);
    }

    public native CompletableFuture<Integer> getId();

    public native CompletableFuture<String> getName();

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

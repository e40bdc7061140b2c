/*
 * One emote behind a long handle. Unlike the chat classes, its id and name are returned directly
 * rather than as futures.
 */
package com.alrobex.connect.internal;

import com.alrobex.connect.ffi.ObjectWithHandle;
import com.alrobex.connect.ffi.gc.DeletableObject;

public class Emote implements ObjectWithHandle {

    private final DeletableObject<Long> handle;

    /**
     * A private constructor taking a long, which Reflect.newInstance can reach.
     */
    private Emote(long handle) {
        this.handle = new DeletableObject<>(handle, Emote::delete);
    }

    public native int getEmoteId();

    public native String getEmoteName();

    private static native void delete(long handle);

    @Override public long getHandle() {return handle.get();}
    @Override public void clearHandle() {handle.delete();}
}

/*
 * Emote controls behind a long handle: play an emote by id, stop playing, set a listener and list
 * the user's Emote objects, each of which returns a future. The handle is released through the
 * static native delete by way of a DeletableObject.
 */
package com.alrobex.connect.internal;

import com.alrobex.connect.ffi.ObjectWithHandle;
import com.alrobex.connect.ffi.gc.DeletableObject;
import com.alrobex.connect.listener.EmoteListener;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public class EmoteSystem implements ObjectWithHandle {

    private final DeletableObject<Long> handle;

    private EmoteSystem(long handle) {
        this.handle = new DeletableObject<>(handle, EmoteSystem::delete);
    }

    public native CompletableFuture<Void> playEmote(int emoteId);

    public native CompletableFuture<Void> stopPlayEmote();

    public native CompletableFuture<Void> setEmoteListener(EmoteListener listener);

    public native CompletableFuture<List<Emote>> getUserEmotes();

    private static native void delete(long handle);

    @Override public long getHandle() {return handle.get();}
    @Override public void clearHandle() {handle.delete();}
}

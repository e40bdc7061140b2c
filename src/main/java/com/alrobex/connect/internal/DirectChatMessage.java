/*
 * One direct chat message behind a long handle. Its text, timestamp and sender are fetched
 * asynchronously, and its read state is checked or set for each DirectChatMember through isReadBy
 * and readBy. The static native delete frees the handle when its DeletableObject is deleted.
 */
package com.alrobex.connect.internal;

import com.alrobex.connect.ffi.ObjectWithHandle;
import com.alrobex.connect.ffi.gc.DeletableObject;

import java.util.concurrent.CompletableFuture;

public class DirectChatMessage implements ObjectWithHandle {

    private final DeletableObject<Long> handle;

    protected DirectChatMessage(long handle) {
        this.handle = new DeletableObject<>(handle, DirectChatMessage::delete);
    }

    public static native void delete(long ref);
    public native CompletableFuture<String> getMessage();
    public native CompletableFuture<Long> getTimestamp();
    public native CompletableFuture<DirectChatMember> getSender();
    public native CompletableFuture<Boolean> isReadBy(DirectChatMember user);
    public native CompletableFuture<Void> readBy(DirectChatMember user);
    @Override public long getHandle() {return handle.get();}
    @Override public void clearHandle() {handle.delete();}
}

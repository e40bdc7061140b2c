/*
 * One page of direct chat messages behind a long handle. getMessages returns its messages
 * asynchronously, and the static native delete releases the handle through the DeletableObject
 * wrapper.
 */
package com.alrobex.connect.internal;

import com.alrobex.connect.ffi.ObjectWithHandle;
import com.alrobex.connect.ffi.gc.DeletableObject;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public class DirectChatMessagePage implements ObjectWithHandle {

    private final DeletableObject<Long> handle;

    protected DirectChatMessagePage(long handle) {
        this.handle = new DeletableObject<>(handle, DirectChatMessagePage::delete);
    }

    public static native void delete(long handle);
    public native CompletableFuture<List<DirectChatMessage>> getMessages();

    @Override public long getHandle() {return handle.get();}
    @Override public void clearHandle() {handle.delete();}
}

/*
 * One page of group chat messages behind a long handle. getMessages returns its messages
 * asynchronously, and the static native delete releases the handle through the DeletableObject
 * wrapper.
 */
package com.alrobex.connect.internal;

import com.alrobex.connect.ffi.ObjectWithHandle;
import com.alrobex.connect.ffi.gc.DeletableObject;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public class GroupChatMessagePage implements ObjectWithHandle {

    private final DeletableObject<Long> handle;

    protected GroupChatMessagePage(long handle) {
        this.handle = new DeletableObject<>(handle, GroupChatMessagePage::delete);
    }

    public static native void delete(long ref);

    public native CompletableFuture<List<GroupChatMessage>> getMessages();

    @Override public long getHandle() {return handle.get();}
    @Override public void clearHandle() {handle.delete();}
}

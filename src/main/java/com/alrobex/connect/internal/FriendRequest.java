/*
 * A friend request behind a long handle. The sender and receiver come back as User futures, and
 * accept returns a void future. The handle is released through the static native delete when its
 * DeletableObject is deleted.
 */
package com.alrobex.connect.internal;

import com.alrobex.connect.ffi.ObjectWithHandle;
import com.alrobex.connect.ffi.gc.DeletableObject;

import java.util.concurrent.CompletableFuture;

public class FriendRequest implements ObjectWithHandle {

    private final DeletableObject<Long> handle;

    private FriendRequest(long handle) {
        this.handle = new DeletableObject<>(handle, FriendRequest::delete);
    }

    public native CompletableFuture<User> getSender();

    public native CompletableFuture<User> getReceiver();

    public static native void delete(long handle);

    @Override public long getHandle() {return handle.get();}
    @Override public void clearHandle() {handle.delete();}

    public native CompletableFuture<Void> accept();
}

/*
 * Wraps the native user lookup system that Session caches. Both lookups, by UUID or by name,
 * return a future of a User wrapper, and the pointer lives in a DeletableObject bound to
 * UserSystem::delete.
 */
package com.alrobex.connect.internal;

import com.alrobex.connect.ffi.ObjectWithHandle;
import com.alrobex.connect.ffi.gc.DeletableObject;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

public class UserSystem implements ObjectWithHandle {
    private final DeletableObject<Long> handle;

    private UserSystem(long pointer) {
        this.handle = new DeletableObject<>(pointer, UserSystem::delete);
    }

    public native CompletableFuture<User> getUserByUuid(UUID uuid);

    public native CompletableFuture<User> getUserByName(String name);


    @Override
    public long getHandle() {
        return this.handle.get();
    }

    @Override
    public void clearHandle() {
        this.handle.delete();
    }

    private static native void delete(long pointer);
}

/*
 * Role lookup behind a long handle. getRoleById and getRoles return Role objects asynchronously,
 * and the handle is released through the static native delete by way of a DeletableObject.
 */
package com.alrobex.connect.internal;

import com.alrobex.connect.ffi.ObjectWithHandle;
import com.alrobex.connect.ffi.gc.DeletableObject;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public class RoleSystem implements ObjectWithHandle {

    private final DeletableObject<Long> handle;

    /**
     * Public, unlike the private long constructors of Role and Emote.
     */
    public RoleSystem(long handle) {
        this.handle = new DeletableObject<>(handle, RoleSystem::delete);
    }

    public native CompletableFuture<Role> getRoleById(int id);

    public native CompletableFuture<List<Role>> getRoles();

    private static native void delete(long handle);

    @Override public long getHandle() {return handle.get();}
    @Override public void clearHandle() {handle.delete();}
}

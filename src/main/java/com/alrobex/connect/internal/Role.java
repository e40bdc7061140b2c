/*
 * A role behind a long handle. Each attribute is fetched as a CompletableFuture from native code,
 * except getDisplayTypeOther, which reads a plain Java field. The handle is released through the
 * static native delete by way of a DeletableObject.
 */
package com.alrobex.connect.internal;

import com.alrobex.connect.RoleDisplayType;
import com.alrobex.connect.ffi.ObjectWithHandle;
import com.alrobex.connect.ffi.gc.DeletableObject;

import java.util.concurrent.CompletableFuture;

public class Role implements ObjectWithHandle {

    private final DeletableObject<Long> handle;

    /**
     * No constructor or method in this class assigns this field, so getDisplayTypeOther returns
     * whatever it holds, which is null by default.
     */
    private String displayTypeOther;

    /**
     * Private; Reflect.newInstance can still call it because it makes the long constructor
     * accessible.
     */
    private Role(long handle) {
        this.handle = new DeletableObject<>(handle, Role::delete);
    }

    public native CompletableFuture<String> getName();

    public native CompletableFuture<Integer> getId();

    public native CompletableFuture<String> getNiceName();

    public native CompletableFuture<Integer> getPriority();

    public native CompletableFuture<String> getColorIngameBadge();

    public native CompletableFuture<String> getColorMinecraft();

    public native CompletableFuture<String> getTagName();

    public String getDisplayTypeOther() {
        return this.displayTypeOther;
    }

    public native CompletableFuture<RoleDisplayType> getDisplayType();

    public native CompletableFuture<Boolean> isStaff();

    public native CompletableFuture<String> getShortName();

    public native CompletableFuture<String> getCategoryNiceName();

    private static native void delete(long handle);

    @Override public long getHandle() {return handle.get();}
    @Override public void clearHandle() {handle.delete();}
}

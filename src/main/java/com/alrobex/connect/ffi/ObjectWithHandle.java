/*
 * Objects backed by a long handle, read by getHandle and released by clearHandle.
 */
package com.alrobex.connect.ffi;

public interface ObjectWithHandle {
    long getHandle();
    void clearHandle();
}

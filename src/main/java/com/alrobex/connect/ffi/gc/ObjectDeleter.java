/*
 * Releases one value; DeletableObject binds it to a single value through BoundDeleter.
 */
package com.alrobex.connect.ffi.gc;

public interface ObjectDeleter<T> {
    void delete(T object);
}

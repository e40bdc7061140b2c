/*
 * Wraps a value whose release goes through a BoundDeleter. delete and isDeleted forward to that
 * deleter, and get throws IllegalStateException once the value is released.
 */
package com.alrobex.connect.ffi.gc;

public class DeletableObject<T> {

    private final T value;
    private final BoundDeleter<T> deleter;

    public DeletableObject(T value, ObjectDeleter<T> deleter) {
        this.value = value;
        this.deleter = new BoundDeleter<T>(value, deleter);
        // Registration happens in the constructor, so every instance reaches the collector. The
        // bound deleter refers to the value, not to this wrapper.
        FFIGarbageCollectorController.submit(this, this.deleter);
    }

    public boolean delete() {
        return this.deleter.delete();
    }

    public boolean isDeleted() {
        return this.deleter.isDeleted();
    }

    public T get() {
        if (this.isDeleted())
            throw new IllegalStateException("Object has been deleted already");

        return this.value;
    }
}

/*
 * Binds one value to its ObjectDeleter and records whether that value has been released.
 */
package com.alrobex.connect.ffi.gc;

public class BoundDeleter<T> {

    private final T value;
    private final ObjectDeleter<T> deleter;
    private boolean deleted;

    BoundDeleter(T value, ObjectDeleter<T> deleter) {
        this.value = value;
        this.deleter = deleter;
        this.deleted = false;
    }

    /**
     * Returns true only for the call that ran the deleter and false after that. If the deleter
     * throws, deleted stays false, so a later call tries again.
     */
    public boolean delete() {
        if (this.deleted)
            return false;

        this.deleter.delete(this.value);
        this.deleted = true;
        return true;
    }

    public boolean isDeleted() {
        return this.deleted;
    }

    @Override
    public String toString() {
        return "BoundDeleter{" +
                "value=" + value +
                ", deleter=" + deleter +
                '}';
    }
}

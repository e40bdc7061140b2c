/*
 * Receives each new DeletableObject with its BoundDeleter through
 * FFIGarbageCollectorController.submit.
 */
package com.alrobex.connect.ffi.gc;

public interface FFIGarbageCollector {
    <T> void submit(DeletableObject<T> object, BoundDeleter<T> deleter);
}

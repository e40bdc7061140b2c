/*
 * Runs native cleanup for objects the JVM has found unreachable. submit() stores a phantom
 * reference registered on the shared queue as the key for its deleter in a concurrent map. The
 * daemon thread started in the constructor blocks on the queue, removes the enqueued reference's
 * entry and runs that deleter.
 */
package com.alrobex.connect.ffi.gc.impl;

import com.alrobex.connect.ffi.gc.BoundDeleter;
import com.alrobex.connect.ffi.gc.DeletableObject;
import com.alrobex.connect.ffi.gc.FFIGarbageCollector;

import java.lang.ref.PhantomReference;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs the deleter of an object on a daemon thread once the JVM found the object unreachable; the
 * object itself is only held through a phantom reference.
 */
public class DefaultFFIGarbageCollectorImpl implements FFIGarbageCollector {

    private final ReferenceQueue<Object> queue = new ReferenceQueue<>();
    /**
     * The map holds each phantom reference strongly; a reference object that became unreachable
     * itself would not be enqueued, and its deleter would never run.
     */
    private final Map<Reference<?>, BoundDeleter<?>> deleters = new ConcurrentHashMap<>();

    public DefaultFFIGarbageCollectorImpl() {
        Thread thread = new Thread(this::run, "LabyConnect FFI Garbage Collector");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public <T> void submit(DeletableObject<T> object, BoundDeleter<T> deleter) {
        this.deleters.put(new PhantomReference<>(object, this.queue), deleter);
    }

    private void run() {
        while (true) {
            try {
                // queue.remove() blocks until a reference is enqueued; an entry that is already
                // gone gives null and is skipped.
                BoundDeleter<?> deleter = this.deleters.remove(this.queue.remove());
                if (deleter != null) {
                    deleter.delete();
                }
            } catch (InterruptedException exception) {
                // An interrupt ends the thread, while any other throwable is printed and the loop
                // goes on to the next reference.
                return;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }
}

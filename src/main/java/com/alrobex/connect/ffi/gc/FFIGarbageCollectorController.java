/*
 * Holds one static FFIGarbageCollector that every DeletableObject is submitted to. If no collector
 * has been set, the default implementation is created on the first submit.
 */
package com.alrobex.connect.ffi.gc;

import com.alrobex.connect.ffi.gc.impl.DefaultFFIGarbageCollectorImpl;

public class FFIGarbageCollectorController {

    private static FFIGarbageCollector collector;

    public static <T> void submit(DeletableObject<T> object, BoundDeleter<T> deleter) {
        if (collector == null)
            collector = new DefaultFFIGarbageCollectorImpl();

        collector.submit(object, deleter);
    }

    /**
     * Must run before the first submit. Once a collector exists, whether created by submit or set
     * here, another call throws IllegalStateException.
     */
    public static void setCollector(FFIGarbageCollector collector) {
        if (FFIGarbageCollectorController.collector != null)
            throw new IllegalStateException("The garbage collector has been set already, try setting it earlier if this has not been done by you");

        FFIGarbageCollectorController.collector = collector;
    }

}

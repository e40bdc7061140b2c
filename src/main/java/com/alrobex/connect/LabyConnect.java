/*
 * Wraps a native connection handle that is created asynchronously. connect() runs the native
 * create on the executor and stores the result in a DeletableObject paired with the static native
 * delete. getHandle() throws until that task has finished, and clearHandle() releases the handle.
 * The remaining operations are native methods that return futures.
 */
package com.alrobex.connect;

import com.alrobex.connect.ffi.ObjectWithHandle;
import com.alrobex.connect.ffi.gc.DeletableObject;
import com.alrobex.connect.internal.KeepAliveListener;
import com.alrobex.connect.internal.Session;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

public class LabyConnect implements ObjectWithHandle {

    private final ScheduledExecutorService executorService;

    private DeletableObject<Long> handle;

    public LabyConnect() {
        // Creates two daemon threads, so an idle pool does not keep the JVM from exiting.
        executorService = Executors.newScheduledThreadPool(2, r -> {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        });
    }

    /**
     * The supplied executor is used as given, and the caller keeps control of its shutdown.
     */
    public LabyConnect(ScheduledExecutorService executorService) {
        this.executorService = executorService;
    }

    /**
     * The returned Future completes once handle is assigned. Callers should wait for it before
     * anything calls getHandle(), and a failure in the native create surfaces through this Future.
     */
    public Future<?> connect(String hostname, int port) {
        return executorService.submit(() -> {
            handle = new DeletableObject<>(create(hostname, port), LabyConnect::delete);
        });
    }

    public native void disconnect();

    private native long create(String hostname, int port);

    public native CompletableFuture<String> getMojangServerId();

    public native CompletableFuture<Session> authenticate(String name, String serverId, String version, String timeZone);

    public native CompletableFuture<Void> setKeepAliveListener(KeepAliveListener listener);

    public native CompletableFuture<Void> sendAnonymousStatistics(AnonymousStatistics statistics);

    private static native void delete(long handle);

    @Override
    public long getHandle() {
        if (handle == null) {
            throw new IllegalStateException("Not connected yet");
        }
        // Returns the raw native value held by the DeletableObject.
        return handle.get();
    }

    @Override
    public void clearHandle() {
        // Relies on connect() having completed, because handle is only assigned there.
        handle.delete();
    }

    public ScheduledExecutorService getExecutorService() {
        return executorService;
    }

}

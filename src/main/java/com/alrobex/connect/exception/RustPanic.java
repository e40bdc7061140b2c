package com.alrobex.connect.exception;

/**
 * An Error rather than an Exception, so ordinary catch blocks for Exception do not swallow it.
 */
public class RustPanic extends Error {

    public RustPanic(String message) {
        super(message);
    }

    // Puts the given trace in front of the trace this error already has
    @Override
    public void setStackTrace(StackTraceElement[] stackTrace) {
        // The existing trace is read before the replacement, so the native frames are kept after
        // the given frames.
        StackTraceElement[] currentTrace = getStackTrace();
        StackTraceElement[] joinedTrace = new StackTraceElement[currentTrace.length + stackTrace.length];
        System.arraycopy(stackTrace, 0, joinedTrace, 0, stackTrace.length);
        System.arraycopy(currentTrace, 0, joinedTrace, stackTrace.length, currentTrace.length);
        super.setStackTrace(joinedTrace);
    }
}

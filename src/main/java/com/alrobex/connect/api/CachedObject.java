/*
 * Contract for cached state, with an optional no-op initialize and a required invalidate.
 */
package com.alrobex.connect.api;

public interface CachedObject {

    default void initialize() {}

    void invalidate();
}

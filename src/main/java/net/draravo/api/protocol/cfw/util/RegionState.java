package net.draravo.api.protocol.cfw.util;

/**
 * How far a region has been fetched from the world host.
 */
public enum RegionState {
    /**
     * Listed from least to most fetched.
     */
    EMPTY, REQUESTED, LOADED
}

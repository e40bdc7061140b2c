package net.draravo.api.protocol.cfw.util;

/**
 * Whether the remote world is off, read from the world host, or recorded for it.
 */
public enum CFWProtocolState {
    OFF, READ, WRITE
}

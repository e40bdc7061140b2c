package net.draravo.api.protocol.chunk;

/**
 * Part of the chunk caching protocol of older versions, which 1.16 does not implement.
 */
public class Extracted {
}

package net.draravo.api.protocol.cfw.util;

/**
 * Block and chunk coordinates.
 */
public class ChunkBinary {

    /** The chunk of a block coordinate, 16 blocks a chunk. */
    public static int toChunkCoordinate(int coordinate) {
        // The arithmetic shift rounds toward negative infinity: block -1 is in chunk -1, block 17
        // in chunk 1.
        return coordinate >> 4;
    }
}

/*
 * Groups the chunks of one region, created on first lookup and keyed by local x in the high 32
 * bits and z in the low 32 bits; its state, starting EMPTY, tracks the download, and read splits
 * each stored index back into x and z.
 */
package net.draravo.api.protocol.cfw.loader.storage;

import java.io.DataInputStream;
import java.util.HashMap;
import java.util.Map;

import net.draravo.api.protocol.cfw.util.RegionState;

public class CFRegion {

    private final Map<Long, CFChunk> chunks = new HashMap<>();
    private final long id;
    private RegionState state = RegionState.EMPTY;

    public CFRegion(long id) {
        this.id = id;
    }

    public CFChunk getChunk(int x, int z) {
        // Masking z stops a negative z from filling the x bits, e.g. x 0, z -1 gives
        // 0x00000000FFFFFFFF rather than -1.
        Long id = ((long) x << 32) | (z & 0xFFFFFFFFL);
        CFChunk chunk = this.chunks.get(id);
        if (chunk == null) {
            this.chunks.put(id, chunk = new CFChunk(this, x, z));
        }
        return chunk;
    }
    public void setState(RegionState state) {
        this.state = state;
    }

    public RegionState getState() {
        return this.state;
    }

    public Map<Long, CFChunk> getChunks() {
        return this.chunks;
    }

    public long getId() {
        return this.id;
    }

    public void read(DataInputStream buffer) throws Exception {
        int chunkAmount = buffer.readInt();
        for (int i = 0; i < chunkAmount; i++) {
            long chunkIndex = buffer.readLong();
            int x = (int) (chunkIndex >> 32);
            int z = (int) (chunkIndex);
            this.getChunk(x, z).read(buffer);
        }
    }

}

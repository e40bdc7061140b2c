/*
 * Maps chunk coordinates to regions of 16 by 16 chunks, creating regions on first lookup and
 * keying them like CFRegion keys chunks.
 */
package net.draravo.api.protocol.cfw.loader.storage;

import java.util.HashMap;
import java.util.Map;

public class CFWorld {

    public static final int SHIFT = 4;

    private final Map<Long, CFRegion> regions = new HashMap<>();

    public CFChunk getChunk(int chunkX, int chunkZ) {
        return this.getRegionOfChunk(chunkX, chunkZ).getChunk(this.cut(chunkX), this.cut(chunkZ));
    }

    public CFRegion getRegionOfChunk(int chunkX, int chunkZ) {
        return this.getRegion(this.round(chunkX), this.round(chunkZ));
    }

    private CFRegion getRegion(int x, int z) {
        Long id = ((long) x << 32) | (z & 0xFFFFFFFFL);
        CFRegion region = this.regions.get(id);
        if (region == null) {
            this.regions.put(id, region = new CFRegion(id));
        }
        return region;
    }

    private int round(int x) {
        return x >> SHIFT;
    }
    /**
     * Math.pow(SHIFT, 2) is 16, matching the 1 << SHIFT region width only for SHIFT 2 or 4; e.g.
     * chunk -1 gives region -1 and local 15.
     */
    private int cut(int x) {
        return Math.floorMod(x, (int) Math.pow(SHIFT, 2));
    }

    public void clear() {
        this.regions.clear();
    }

    public Map<Long, CFRegion> getRegions() {
        return this.regions;
    }

}

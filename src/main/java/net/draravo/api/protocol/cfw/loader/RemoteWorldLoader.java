/*
 * Picks which chunks to fetch and passes them to the transmitter one per call. updateVisibleChunks
 * queues each not yet requested chunk in a square around the camera and re-sorts the queue nearest
 * first; updateChunkLoadingQueue looks at the head, downloads its region on first sight and, on a
 * later call, sends the chunk and drops it. requestedChunks keeps a chunk from being queued twice
 * until clearCache empties the world, the queue and the list together.
 */
package net.draravo.api.protocol.cfw.loader;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.draravo.api.protocol.cfw.CloudflareWorldProtocol;
import net.draravo.api.protocol.cfw.loader.storage.CFChunk;
import net.draravo.api.protocol.cfw.loader.storage.CFRegion;
import net.draravo.api.protocol.cfw.loader.storage.CFWorld;
import net.draravo.api.protocol.cfw.util.ChunkBinary;
import net.draravo.api.protocol.cfw.util.RegionState;

public class RemoteWorldLoader {

    private final CloudflareWorldProtocol protocol;
    private final RemoteRegionLoader regionLoader;

    /**
     * Membership is checked with contains; the world returns the same chunk object for the same
     * coordinates until it is cleared, so a chunk is only added once.
     */
    private final List<CFChunk> requestedChunks = new ArrayList<>();
    private final List<CFChunk> chunkQueue = new ArrayList<>();

    private final CFWorld world = new CFWorld();

    public RemoteWorldLoader(CloudflareWorldProtocol protocol) {
        this.protocol = protocol;
        this.regionLoader = new RemoteRegionLoader(protocol);
    }

    public void updateVisibleChunks(int cameraX, int cameraZ) {
        int cameraChunkX = ChunkBinary.toChunkCoordinate(cameraX);
        int cameraChunkZ = ChunkBinary.toChunkCoordinate(cameraZ);

        boolean sortRequired = false;

        int viewDistance = this.protocol.viewDistance;
        // The square spans 2 × viewDistance + 1 chunks per side, e.g. 17 × 17 = 289 chunks for a
        // distance of 8.
        for (int x = -viewDistance; x <= viewDistance; x++) {
            for (int z = -viewDistance; z <= viewDistance; z++) {
                int chunkX = cameraChunkX + x;
                int chunkZ = cameraChunkZ + z;
                CFChunk chunk = this.world.getChunk(chunkX, chunkZ);
                if (!this.requestedChunks.contains(chunk)) {
                    this.requestChunk(chunk);
                    sortRequired = true;
                }
            }
        }

        // Without new chunks the order from the last sort stays, even if the camera has moved.
        if (sortRequired) {
            this.chunkQueue.sort(createComparator(cameraChunkX, cameraChunkZ));
        }
    }

    public void updateChunkLoadingQueue() {
        CFChunk chunk = this.chunkQueue.isEmpty() ? null : this.chunkQueue.get(0);
        if (chunk == null) return;

        try {
            CFRegion region = chunk.getRegion();
            // The download is synchronous and the finally block sets LOADED whatever its result,
            // so an EMPTY region becomes LOADED within one call and its chunk is sent on the next
            // one. A state without a case here leaves the head in place.
            switch (region.getState()) {
                case EMPTY:
                    region.setState(RegionState.REQUESTED);
                    try {
                        this.regionLoader.request(region, success -> region.setState(RegionState.LOADED));
                    } finally {
                        // A region the host does not have stays empty, so its chunks pass and the
                        // queue goes on.
                        region.setState(RegionState.LOADED);
                    }
                    break;
                case LOADED:
                    // Taken off the queue first, so a chunk that fails to send does not block the rest.
                    this.chunkQueue.remove(0);
                    this.protocol.getTransmitter().sendPackets(chunk);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void requestChunk(CFChunk chunk) {
        this.requestedChunks.add(chunk);
        this.chunkQueue.add(chunk);
    }

    private Comparator<CFChunk> createComparator(int cameraChunkX, int cameraChunkZ) {
        return (chunk1, chunk2) -> {
            int x1 = chunk1.getAbsoluteX();
            int z1 = chunk1.getAbsoluteZ();
            int x2 = chunk2.getAbsoluteX();
            int z2 = chunk2.getAbsoluteZ();

            // Squared chunk distance is enough for ordering; e.g. with the camera at chunk 0, 0,
            // chunks at 3, 4 and 5, 0 both give 25 and tie.
            int distance1 = (int) (Math.pow(x1 - cameraChunkX, 2) + Math.pow(z1 - cameraChunkZ, 2));
            int distance2 = (int) (Math.pow(x2 - cameraChunkX, 2) + Math.pow(z2 - cameraChunkZ, 2));
            return Integer.compare(distance1, distance2);
        };
    }

    public void clearCache() {
        this.world.clear();
        this.chunkQueue.clear();
        this.requestedChunks.clear();
    }

    public void saveAll() {
        // A region that fails to write is printed and the rest are still stored.
        for (CFRegion region : this.world.getRegions().values()) {
            try {
                this.regionLoader.store(region);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public CFWorld getWorld() {
        return this.world;
    }

}

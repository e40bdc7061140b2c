/*
 * Holds the packets of one chunk in the order they were added, together with its region and its
 * position inside it, which CFWorld computes as 0 to 15.
 */
package net.draravo.api.protocol.cfw.loader.storage;

import java.io.DataInputStream;
import java.io.EOFException;
import java.util.ArrayList;
import java.util.List;

public class CFChunk {

    private final CFRegion region;
    private final int x, z;
    private final List<CFPacket> packets = new ArrayList<>();

    public CFChunk(CFRegion region, int x, int z) {
        this.region = region;
        this.x = x;
        this.z = z;
    }

    public void addPacket(int packetId, byte[] data) {
        this.packets.add(new CFPacket(packetId, data));
    }

    public List<CFPacket> getPackets() {
        return this.packets;
    }

    public CFRegion getRegion() {
        return this.region;
    }

    public int getAbsoluteX() {
        // The region's x sits in the high 32 bits of its id; e.g. region x -1 and local x 5 give
        // -16 + 5 = -11.
        int x = (int) (this.region.getId() >> 32);
        return (x << CFWorld.SHIFT) + this.x;
    }

    public int getAbsoluteZ() {
        int z = (int) this.region.getId();
        return (z << CFWorld.SHIFT) + this.z;
    }

    public void read(DataInputStream buffer) throws Exception {
        int packetAmount = buffer.readInt();
        for (int j = 0; j < packetAmount; j++) {
            int id = buffer.readInt();
            int length = buffer.readInt();
            // Checked against the bytes left in the wrapped array before allocating, so a corrupt
            // length fails instead of reserving memory beyond the data; packets are appended to
            // any already held.
            if (length < 0 || length > buffer.available()) {
                throw new EOFException("Invalid packet length: " + length);
            }
            byte[] data = new byte[length];
            buffer.readFully(data);
            this.addPacket(id, data);
        }
    }

}

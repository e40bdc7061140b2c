package net.draravo.api.protocol.cfw.loader.storage;

/**
 * A recorded packet of a chunk: its id and its data.
 */
public class CFPacket {

    private final int id;
    private final byte[] data;

    public CFPacket(int id, byte[] data) {
        this.id = id;
        // The array is kept, not copied, so changing it afterwards changes the recorded packet.
        this.data = data;
    }

    public int getId() {
        return this.id;
    }

    public byte[] getData() {
        return this.data;
    }
}

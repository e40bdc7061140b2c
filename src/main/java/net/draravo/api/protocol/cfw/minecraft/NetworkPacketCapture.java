package net.draravo.api.protocol.cfw.minecraft;

/**
 * Records the packets the server sends, per chunk.
 */
public interface NetworkPacketCapture {

    /**
     * Takes any packet; the implementation records chunk data packets and ignores the rest.
     */
    void capturePacket(Object packet) throws Exception;
}

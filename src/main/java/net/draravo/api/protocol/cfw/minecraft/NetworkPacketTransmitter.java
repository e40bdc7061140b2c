package net.draravo.api.protocol.cfw.minecraft;

import net.draravo.api.protocol.cfw.loader.storage.CFChunk;

/**
 * Hands a chunk's recorded packets to the game as if the server had sent them.
 */
public interface NetworkPacketTransmitter {

    /**
     * The packets are processed by the client's network handler, so a connection must exist.
     */
    void sendPackets(CFChunk chunk) throws Exception;
}

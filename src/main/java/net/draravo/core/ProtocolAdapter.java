/*
 * Declares hooks for incoming chunk packets, for loading single or bulk chunks through the chunk
 * caching types, and for outgoing packets. Version-specific packet objects are passed as plain
 * Object, so the interface names no packet class of any version.
 */
package net.draravo.core;

import net.draravo.api.protocol.chunk.ChunkCachingProtocol;
import net.draravo.api.protocol.chunk.Extracted;
import net.draravo.api.protocol.shadow.ShadowProtocol;

/**
 * Packet hooks of one Minecraft version.
 */
public interface ProtocolAdapter {

  void onReceiveChunkPacket(Object packetBuffer, Object packetInstance);

  void loadChunk(ChunkCachingProtocol chunkCachingProtocol, Extracted extracted, int chunkX, int chunkZ, boolean flag);

  void loadChunkBulk(ChunkCachingProtocol chunkCachingProtocol, Extracted[] extracted, int[] chunkX, int[] chunkZ);

  boolean handleOutgoingPacket(Object msg, ShadowProtocol shadowProtocol);
}

/*
 * Implements the protocol adapter with empty bodies. Incoming chunk packets and chunk loads are
 * ignored, and outgoing packets are never claimed.
 */
package net.draravo.core_implementation.mc116;

import net.draravo.api.protocol.chunk.ChunkCachingProtocol;
import net.draravo.api.protocol.chunk.Extracted;
import net.draravo.api.protocol.shadow.ShadowProtocol;
import net.draravo.core.ProtocolAdapter;

public class ProtocolImplementation implements ProtocolAdapter {

  @Override
  public void onReceiveChunkPacket(Object packetBuffer, Object packetInstance) {

  }

  /**
   * chunkX, chunkZ, flag and extracted are never read, and nothing is loaded, so the caching
   * protocol passed in is left as it was.
   */
  @Override
  public void loadChunk(ChunkCachingProtocol chunkCachingProtocol, Extracted extracted, int chunkX,
      int chunkZ, boolean flag) {

  }

  @Override
  public void loadChunkBulk(ChunkCachingProtocol chunkCachingProtocol, Extracted[] extracted,
      int[] chunkX, int[] chunkZ) {

  }

  /**
   * Returns false for every message, whatever msg or shadowProtocol hold.
   */
  @Override
  public boolean handleOutgoingPacket(Object msg, ShadowProtocol shadowProtocol) {
    return false;
  }

}

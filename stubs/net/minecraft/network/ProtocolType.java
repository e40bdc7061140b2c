package net.minecraft.network;

import java.util.function.Supplier;
import net.minecraft.network.play.server.SChunkDataPacket;

/**
 * Minecraft stand-in: the packets of the play protocol by their id (only the chunk data packet,
 * 0x20, is known here).
 */
public enum ProtocolType {
  PLAY;

  private static final int CHUNK_DATA = 0x20;

  public IPacket<?> getPacket(PacketDirection direction, int packetId) {
    Supplier<IPacket<?>> packet = direction == PacketDirection.CLIENTBOUND && packetId == CHUNK_DATA ? SChunkDataPacket::new : null;
    // Unknown ids throw here; Minecraft's getPacket gives null for them.
    if (packet == null) {
      throw new IllegalArgumentException("Unknown packet " + packetId + " " + direction);
    }
    return packet.get();
  }

  public Integer getPacketId(PacketDirection direction, IPacket<?> packet) {
    return packet instanceof SChunkDataPacket ? CHUNK_DATA : null;
  }
}

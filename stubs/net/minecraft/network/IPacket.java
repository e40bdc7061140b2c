package net.minecraft.network;

import java.io.IOException;

/**
 * Minecraft stand-in: a packet, read from and written to packet data, processed by a handler.
 */
public interface IPacket<T> {

  void readPacketData(PacketBuffer buf) throws IOException;

  void writePacketData(PacketBuffer buf) throws IOException;

  void processPacket(T handler);
}

package net.minecraft.network.play.server;

import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.network.IPacket;
import net.minecraft.network.PacketBuffer;

/**
 * Minecraft stand-in: a chunk's blocks: its position and its data.
 */
public class SChunkDataPacket implements IPacket<ClientPlayNetHandler> {

  private int chunkX;
  private int chunkZ;
  private byte[] buffer;

  public SChunkDataPacket() {
  }

  public SChunkDataPacket(int chunkX, int chunkZ, byte[] buffer) {
    this.chunkX = chunkX;
    this.chunkZ = chunkZ;
    this.buffer = buffer;
  }

  @Override
  public void readPacketData(PacketBuffer buf) {
    this.chunkX = buf.readInt();
    this.chunkZ = buf.readInt();
    // No size limit here, unlike Minecraft, which rejects a chunk buffer over 2097152 bytes.
    this.buffer = new byte[buf.readVarInt()];
    buf.readBytes(this.buffer);
  }

  @Override
  public void writePacketData(PacketBuffer buf) {
    buf.writeInt(this.chunkX);
    buf.writeInt(this.chunkZ);
    buf.writeVarInt(this.buffer.length);
    buf.writeBytes(this.buffer);
  }

  @Override
  public void processPacket(ClientPlayNetHandler handler) {
    // Runs on the calling thread, unlike Minecraft, which first moves handling to the client
    // thread.
    handler.handleChunkData(this);
  }

  public int getChunkX() {
    return this.chunkX;
  }

  public int getChunkZ() {
    return this.chunkZ;
  }

  public byte[] getReadBuffer() {
    return this.buffer;
  }
}

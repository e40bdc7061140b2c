package net.minecraft.client.network.play;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.play.server.SCustomPayloadPlayPacket;

/**
 * Minecraft stand-in: handles the packets that the server sends while playing.
 */
public class ClientPlayNetHandler {

  private final Minecraft client;
  private String serverBrand;

  public ClientPlayNetHandler(Minecraft client) {
    this.client = client;
  }

  /** The game's own channel is the server's brand; other channels are for mods. */
  public void handleCustomPayload(SCustomPayloadPlayPacket packet) {
    if (packet.getChannelName().toString().equals("minecraft:brand")) {
      PacketBuffer data = packet.getBufferData();
      this.serverBrand = data.readString();
    }
  }

  /** Loads the chunk into the world. */
  public void handleChunkData(net.minecraft.network.play.server.SChunkDataPacket packet) {
    this.client.world.loadChunk(packet.getChunkX(), packet.getChunkZ(), packet.getReadBuffer());
  }

  public String getServerBrand() {
    return this.serverBrand;
  }
}

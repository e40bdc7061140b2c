package net.minecraft.network.play.server;

import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;

/**
 * Minecraft stand-in: a plugin message from the server, on a named channel.
 */
public class SCustomPayloadPlayPacket {

  private final ResourceLocation channel;
  private final PacketBuffer data;

  public SCustomPayloadPlayPacket(ResourceLocation channel, PacketBuffer data) {
    this.channel = channel;
    this.data = data;
  }

  public ResourceLocation getChannelName() {
    return this.channel;
  }

  public PacketBuffer getBufferData() {
    return this.data.copy();
  }
}

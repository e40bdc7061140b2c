package net.minecraft.network;

/**
 * Minecraft stand-in: who sends a packet.
 */
public enum PacketDirection {
  SERVERBOUND, CLIENTBOUND
}

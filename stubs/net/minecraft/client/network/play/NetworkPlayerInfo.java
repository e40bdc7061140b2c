package net.minecraft.client.network.play;

/**
 * Minecraft stand-in: a player's entry in the server's player list.
 */
public class NetworkPlayerInfo {
}

package net.minecraft.client.world;

import net.minecraft.world.World;

/**
 * Minecraft stand-in: the world as the client sees it, with the chunks the server sent.
 */
public class ClientWorld extends World {

  private final java.util.Map<String, byte[]> chunks = new java.util.LinkedHashMap<>();

  public ClientWorld() {
    super(true);
  }

  public void loadChunk(int chunkX, int chunkZ, byte[] data) {
    this.chunks.put(chunkX + "," + chunkZ, data);
  }

  /** The loaded chunks ("x,z"), in the order they arrived. */
  public java.util.Set<String> getLoadedChunks() {
    return this.chunks.keySet();
  }
}

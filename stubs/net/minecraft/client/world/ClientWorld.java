package net.minecraft.client.world;

import net.minecraft.world.World;

/**
 * Minecraft stand-in: the world as the client sees it.
 */
public class ClientWorld extends World {

  public ClientWorld() {
    super(true);
  }
}

package net.minecraft.client.entity.player;

import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.PlayerEntity;

/**
 * Minecraft stand-in: a player as the client sees it.
 */
public abstract class AbstractClientPlayerEntity extends PlayerEntity {

  public AbstractClientPlayerEntity(ClientWorld world, String name) {
    super(world, name);
  }
}

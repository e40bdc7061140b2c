package net.minecraft.client.entity.player;

import net.minecraft.client.world.ClientWorld;

/**
 * Minecraft stand-in: another player in the client's world.
 */
public class RemoteClientPlayerEntity extends AbstractClientPlayerEntity {

  public RemoteClientPlayerEntity(ClientWorld world, String name) {
    super(world, name);
  }
}

package net.minecraft.client.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.world.ClientWorld;

/**
 * Minecraft stand-in: the player this client plays.
 */
public class ClientPlayerEntity extends AbstractClientPlayerEntity {

  protected final Minecraft mc;

  public ClientPlayerEntity(Minecraft mc, ClientWorld world, String name) {
    super(world, name);
    this.mc = mc;
  }
}

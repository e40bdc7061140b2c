package net.minecraft.entity.player;

import net.minecraft.entity.LivingEntity;
import net.minecraft.world.World;

/**
 * Minecraft stand-in: a player, known by name.
 */
public abstract class PlayerEntity extends LivingEntity {

  private final String name;

  public PlayerEntity(World world, String name) {
    super(world);
    this.name = name;
  }

  public String getScoreboardName() {
    return this.name;
  }
}

package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;

/**
 * Minecraft stand-in: a flat world (solid below y 0, open up to its ceiling) and its entities,
 * ticked each game tick.
 */
public abstract class World {

  public final boolean isRemote;
  protected final List<Entity> entities = new ArrayList<>();
  private double ceiling = Double.MAX_VALUE;
  private final net.minecraft.scoreboard.Scoreboard scoreboard = new net.minecraft.scoreboard.Scoreboard();

  protected World(boolean isRemote) {
    this.isRemote = isRemote;
  }

  public void addEntity(Entity entity) {
    this.entities.add(entity);
  }

  public List<Entity> getEntities() {
    return this.entities;
  }

  public PlayerEntity getPlayerByUuid(UUID uuid) {
    for (Entity entity : this.entities) {
      if (entity instanceof PlayerEntity && entity.getUniqueID().equals(uuid)) {
        return (PlayerEntity) entity;
      }
    }
    return null;
  }

  public net.minecraft.scoreboard.Scoreboard getScoreboard() {
    // Each World here owns its own scoreboard; in Minecraft the server's worlds all share the
    // server's scoreboard.
    return this.scoreboard;
  }

  public double getCeiling() {
    return this.ceiling;
  }

  public void setCeiling(double ceiling) {
    this.ceiling = ceiling;
  }

  public void tick() {
    new ArrayList<>(this.entities).forEach(Entity::tick);
  }
}

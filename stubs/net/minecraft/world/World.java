package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.Entity;

/**
 * Minecraft stand-in: the entities of a world, ticked each game tick.
 */
public abstract class World {

  protected final List<Entity> entities = new ArrayList<>();

  public void addEntity(Entity entity) {
    this.entities.add(entity);
  }

  public void tick() {
    new ArrayList<>(this.entities).forEach(Entity::tick);
  }
}

package net.minecraft.entity;

/**
 * Minecraft stand-in: a kind of entity with its standing size.
 */
public class EntityType<T extends Entity> {

  public static final EntityType<Entity> PLAYER = new EntityType<>(0.6F, 1.8F);

  private final float width;
  private final float height;

  public EntityType(float width, float height) {
    this.width = width;
    this.height = height;
  }

  public float getWidth() {
    return this.width;
  }

  public float getHeight() {
    return this.height;
  }
}

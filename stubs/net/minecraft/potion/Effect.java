package net.minecraft.potion;

/**
 * Minecraft stand-in: a potion effect type.
 */
public class Effect {

  private final String name;

  public Effect(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return this.name;
  }
}

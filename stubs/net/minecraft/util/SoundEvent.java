package net.minecraft.util;

/**
 * Minecraft stand-in: a sound, by name.
 */
public class SoundEvent {

  private final ResourceLocation name;

  public SoundEvent(ResourceLocation name) {
    this.name = name;
  }

  public ResourceLocation getName() {
    return this.name;
  }
}

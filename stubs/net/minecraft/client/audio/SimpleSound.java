package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

/**
 * Minecraft stand-in: a sound with a pitch, not tied to a place.
 */
public class SimpleSound implements ISound {

  private final ResourceLocation location;
  private final float pitch;

  public SimpleSound(SoundEvent sound, float pitch) {
    this.location = sound.getName();
    this.pitch = pitch;
  }

  /**
   * Keeps no category or volume; Minecraft's uses volume 0.25.
   */
  public static SimpleSound master(SoundEvent sound, float pitch) {
    return new SimpleSound(sound, pitch);
  }

  @Override
  public ResourceLocation getSoundLocation() {
    return this.location;
  }

  @Override
  public float getPitch() {
    return this.pitch;
  }
}

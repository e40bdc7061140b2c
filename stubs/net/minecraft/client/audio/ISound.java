package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;

/**
 * Minecraft stand-in: a sound to play.
 */
public interface ISound {

  ResourceLocation getSoundLocation();

  float getPitch();
}

package net.minecraft.client.audio;

import standin.Recorder;

/**
 * Minecraft stand-in: plays sounds by recording them.
 */
public class SoundHandler {

  public void play(ISound sound) {
    Recorder.sound(sound.getSoundLocation() + " pitch " + sound.getPitch());
  }
}

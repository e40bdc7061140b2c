/*
 * Plays the far firework twinkle sound as a master sound with pitch 10 when asked for the sign
 * search sound. The x, y and z arguments are never read, so the sound does not depend on any
 * position.
 */
package net.draravo.core_implementation.mc116;

import net.draravo.core.SoundAdapter;
import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.SimpleSound;
import net.minecraft.util.SoundEvents;

public class SoundImplementation implements SoundAdapter {

  @SuppressWarnings("deprecation")
  public void playSignSearchSign(int x, int y, int z) {
    Minecraft.getInstance().getSoundHandler().play(SimpleSound
        .master(SoundEvents.ENTITY_FIREWORK_ROCKET_TWINKLE_FAR, 10.0F));
  }
}

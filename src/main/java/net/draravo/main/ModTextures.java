package net.draravo.main;

import net.minecraft.util.ResourceLocation;

/**
 * The mod's own textures.
 */
public class ModTextures {

  /** The sprite sheet of the TeamSpeak overlay's icons (256 x 256). */
  public static final ResourceLocation TEAMSPEAK = new ResourceLocation("labymod", "textures/teamspeak/teamspeak.png");
}

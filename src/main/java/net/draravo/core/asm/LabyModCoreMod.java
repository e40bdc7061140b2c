package net.draravo.core.asm;

import org.spongepowered.asm.mixin.Mixins;

/**
 * The entry that the game's mod loader creates before the game starts: hands over the mod's mixins.
 */
public class LabyModCoreMod {

  public LabyModCoreMod() {
    // Must run before the game's classes load; mixins only apply to classes loaded afterwards.
    Mixins.addConfiguration("draravo.mixins.json");
  }

  /** Whether the game runs with Forge; this mod runs without it. */
  public static boolean isForge() {
    return false;
  }
}

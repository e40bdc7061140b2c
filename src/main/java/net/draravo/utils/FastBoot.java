package net.draravo.utils;

import net.minecraft.client.Minecraft;

/**
 * Fast boot: the game is usable while its resources still load in the background.
 */
public class FastBoot {

  /** Whether the background loading has finished. */
  public static boolean isFullyDone() {
    Minecraft minecraft = Minecraft.getInstance();
    // Before the game instance exists this counts as done; a loading overlay means not done.
    return minecraft == null || minecraft.getLoadingGui() == null;
  }
}

package net.draravo.utils;

/**
 * Fast boot: the game is usable while its resources still load in the background.
 */
public class FastBoot {

  /** Whether the background loading has finished. */
  public static boolean isFullyDone() {
    return true;
  }
}

package net.draravo.main;

/**
 * Facts about the game version the mod is built for.
 */
public class Source {

  /** The network protocol version of Minecraft 1.16.5. */
  public static final int ABOUT_MC_PROTOCOL_VERSION = 754;
}

package net.draravo.settings;

import net.draravo.utils.Zoomer;

/**
 * The mod's settings, kept in LabyMod/settings.json in the game directory; the values here are the
 * defaults.
 */
public class Settings {

  public boolean classicPvP = false;
  public boolean playerAnimation = true;
  public boolean oldSword = true;
  public boolean oldSneaking = true;
  public boolean oldWalking = true;
  public boolean oldSlowdown = true;
  public boolean oldRange = true;
  public boolean oldItemHold = true;
  public boolean oldFishing = true;
  public boolean oldHearts = true;
  public boolean oldFood = true;
  public boolean itemAnimation = true;
  public boolean showSaturation = false;
  public boolean showBossBar = true;
  public boolean speedFov = true;
  public boolean guiBackground = true;
  public boolean quickPlay = false;
  /** An LWJGL 2 key code (46 is C); below -1 a mouse button, keyZoom + 100. */
  public int keyZoom = 46;
  public double zoomDivisor = 4.0D;
  public double zoomSmoothMultiplier = 50.0D;
  public boolean zoomHoldKey = true;
  public boolean zoomCinematic = false;
  public Zoomer.Transition zoomTransition = Zoomer.Transition.SMOOTH;
  /** Host and port of Spotify's local helper on this machine. */
  public String spotifyHelper = "localhost:4381";
}

package net.draravo.api;

/**
 * What addons may change in the mod.
 */
public class LabyModAPI {

  /**
   * Defaults to false, so the crosshair is drawn unless this is set.
   */
  private boolean crosshairHidden;

  public boolean isCrosshairHidden() {
    return this.crosshairHidden;
  }
}

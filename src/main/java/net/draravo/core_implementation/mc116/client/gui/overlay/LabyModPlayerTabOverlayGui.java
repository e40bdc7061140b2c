package net.draravo.core_implementation.mc116.client.gui.overlay;

/**
 * Player list members that the mod reaches through its player list mixin.
 */
public interface LabyModPlayerTabOverlayGui {

  /**
   * Read-only access to when the player list was last opened.
   */
  long getLastTimeOpened();
}

package net.draravo.core_implementation.mc116.client.gui;

/**
 * Chat members that the mod reaches through its chat mixin.
 */
public interface LabyModNewChatGui {

  /**
   * Reached by casting the game's chat, which its mixin makes implement this.
   */
  void deleteLine(int line);
}

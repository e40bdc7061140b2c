package net.draravo.core_implementation.mc116.client.gui.screen;

import net.minecraft.client.gui.CommandSuggestionHelper;

/**
 * Chat screen members that the mod reaches through its chat screen mixin.
 */
public interface LabyModChatScreen {

  /**
   * Both getters read state the chat screen keeps to itself; cast the screen.
   */
  String getDefaultTextInput();

  CommandSuggestionHelper getCommandSuggestionHelper();
}

package net.minecraft.client.gui;

/**
 * Minecraft stand-in: suggests command completions for the chat input.
 */
public class CommandSuggestionHelper {

  private final String input;

  public CommandSuggestionHelper(String input) {
    this.input = input;
  }

  public String getInput() {
    return this.input;
  }
}

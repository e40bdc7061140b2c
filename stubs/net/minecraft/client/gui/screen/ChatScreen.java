package net.minecraft.client.gui.screen;

import net.minecraft.client.gui.CommandSuggestionHelper;
import net.minecraft.util.text.TranslationTextComponent;

/**
 * Minecraft stand-in: the chat input, opened with some text already typed.
 */
public class ChatScreen extends Screen {

  private String defaultInputFieldText;
  private CommandSuggestionHelper commandSuggestionHelper;

  public ChatScreen(String defaultText) {
    super(new TranslationTextComponent("chat_screen.title"));
    this.defaultInputFieldText = defaultText;
  }

  @Override
  protected void init() {
    // No text field is built here, unlike Minecraft's chat screen, which creates an input field
    // holding the default text.
    this.commandSuggestionHelper = new CommandSuggestionHelper(this.defaultInputFieldText);
  }
}

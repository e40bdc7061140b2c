/*
 * Gives outside code read access to two private fields of the vanilla chat screen: its command
 * suggestion helper and its default input text. It does this by implementing LabyModChatScreen
 * with getters that return the shadowed fields unchanged.
 */
package net.draravo.core.asm.version_116.client.gui.screen;

import net.draravo.core_implementation.mc116.client.gui.screen.LabyModChatScreen;
import net.minecraft.client.gui.CommandSuggestionHelper;
import net.minecraft.client.gui.screen.ChatScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(ChatScreen.class)
public class MixinChatScreen implements LabyModChatScreen {

  @Shadow
  private CommandSuggestionHelper commandSuggestionHelper;
  @Shadow
  private String defaultInputFieldText;

  @Override
  public String getDefaultTextInput() {
    return this.defaultInputFieldText;
  }

  @Override
  public CommandSuggestionHelper getCommandSuggestionHelper() {
    return this.commandSuggestionHelper;
  }
}

/*
 * Exposes NewChatGui's protected deleteChatLine through the LabyModNewChatGui interface, so
 * callers holding that interface can remove a chat line by id.
 */
package net.draravo.core.asm.version_116.client.gui;

import net.draravo.core_implementation.mc116.client.gui.LabyModNewChatGui;
import net.minecraft.client.gui.NewChatGui;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(NewChatGui.class)
public abstract class MixinNewChatGui implements LabyModNewChatGui {

  @Shadow
  protected abstract void deleteChatLine(int id);

  @Override
  public void deleteLine(int line) {
    this.deleteChatLine(line);
  }
}

package net.minecraft.util.text;

import net.minecraft.util.IReorderingProcessor;

/**
 * Minecraft stand-in: chat and screen text.
 */
public interface ITextComponent extends ITextProperties {

  default IReorderingProcessor func_241878_f() {
    String text = this.getString();
    return () -> text;
  }
}

package net.minecraft.util.text;

/**
 * Minecraft stand-in: a piece of text.
 */
public interface ITextProperties {

  String getString();
}

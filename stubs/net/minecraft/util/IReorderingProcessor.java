package net.minecraft.util;

/**
 * Minecraft stand-in: text prepared for drawing, in display order.
 */
public interface IReorderingProcessor {

  String getText();
}

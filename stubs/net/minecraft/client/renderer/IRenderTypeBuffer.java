package net.minecraft.client.renderer;

/**
 * Minecraft stand-in: where world geometry is buffered; nothing is buffered here.
 */
public interface IRenderTypeBuffer {
}

package net.minecraft.client.renderer.texture;

/**
 * Minecraft stand-in: a texture that changes each tick.
 */
public interface ITickable {

  void tick();
}

package net.draravo.core;

import net.minecraft.util.ResourceLocation;

/**
 * Texture manager members that the mod reaches through its texture manager mixin.
 */
public interface TextureManagerAdapter {

  /**
   * Reached by casting the game's texture manager, which the mixin makes implement this.
   */
  boolean hasOptimizedResource(ResourceLocation location);
}

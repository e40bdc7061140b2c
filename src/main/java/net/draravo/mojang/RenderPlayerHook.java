/*
 * Nests a PlayerRenderer subclass whose constructor passes the render manager and the slim flag
 * straight to the game's player renderer.
 */
package net.draravo.mojang;

import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.PlayerRenderer;

/**
 * The mod's own player renderers.
 */
public class RenderPlayerHook {

  public static class RenderPlayerCustom extends PlayerRenderer {

    public RenderPlayerCustom(EntityRendererManager renderManager, boolean slim) {
      super(renderManager, slim);
    }
  }
}

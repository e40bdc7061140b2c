/*
 * Reaches one version's player rendering: skin map names, the layer renderers of a PlayerRenderer,
 * name drawing for a RenderPlayerHook.RenderPlayerCustom, and getting such a renderer from the
 * render manager for the slim flag given.
 */
package net.draravo.core;

import net.draravo.mojang.RenderPlayerHook;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.PlayerRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;

/**
 * Player rendering of one Minecraft version.
 */
public interface RenderPlayerAdapter {

  String[] getSkinMapNames();

  LayerRenderer[] getLayerRenderers(PlayerRenderer renderPlayer);

  void renderName(RenderPlayerHook.RenderPlayerCustom renderPlayer, AbstractClientPlayerEntity entity, double x,
      double y, double z);

  RenderPlayerHook.RenderPlayerCustom getRenderPlayer(EntityRendererManager renderManager, boolean slim);
}

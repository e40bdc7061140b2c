package net.minecraft.client.renderer.entity;

import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.entity.layers.ArrowLayer;
import net.minecraft.client.renderer.entity.model.PlayerModel;

/**
 * Minecraft stand-in: draws a player's model and the arrows stuck in it.
 */
public class PlayerRenderer extends LivingRenderer<AbstractClientPlayerEntity, PlayerModel<AbstractClientPlayerEntity>> {

  public PlayerRenderer(EntityRendererManager renderManager, boolean useSmallArms) {
    super(renderManager, new PlayerModel<>(useSmallArms));
    // Only the arrow layer is added; Minecraft's player renderer also adds armour, held items,
    // cape and others.
    this.addLayer(new ArrowLayer<>(this));
  }
}

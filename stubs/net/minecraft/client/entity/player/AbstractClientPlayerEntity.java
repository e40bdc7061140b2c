package net.minecraft.client.entity.player;

import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.PlayerEntity;

/**
 * Minecraft stand-in: a player as the client sees it.
 */
public abstract class AbstractClientPlayerEntity extends PlayerEntity {

  public AbstractClientPlayerEntity(ClientWorld world, String name) {
    super(world, name);
  }

  /**
   * How much wider the view gets from moving faster than walking (sprinting, flying, speed
   * effects), and narrower while drawing a bow.
   */
  public float getFovModifier() {
    float modifier = this.abilities.isFlying ? 1.1F : 1.0F;
    // Uses a fixed 0.1 base, not the movement speed attribute, so other speed modifiers don't
    // count.
    double speed = 0.1D * (this.isSprinting() ? 1.3D : 1.0D);
    if (this.isPotionActive(net.minecraft.potion.Effects.SPEED)) {
      speed *= 1.0D + 0.2D * (this.getActivePotionEffect(net.minecraft.potion.Effects.SPEED).getAmplifier() + 1);
    }
    modifier *= (float) ((speed / this.abilities.getWalkSpeed() + 1.0D) / 2.0D);
    if (this.abilities.getWalkSpeed() == 0.0F || Float.isNaN(modifier) || Float.isInfinite(modifier)) {
      modifier = 1.0F;
    }
    if (this.isHandActive() && this.getActiveItemStack().getItem() == net.minecraft.item.Items.BOW) {
      float drawn = Math.min(this.getItemInUseMaxCount() / 20.0F, 1.0F);
      modifier *= 1.0F - drawn * drawn * 0.15F;
    }
    return modifier;
  }
}

package net.minecraft.util;

/**
 * Minecraft stand-in: the sounds that the mod plays.
 */
public class SoundEvents {

  public static final SoundEvent ENTITY_FIREWORK_ROCKET_TWINKLE_FAR = new SoundEvent(
      new ResourceLocation("entity.firework_rocket.twinkle_far"));
  public static final SoundEvent ITEM_ARMOR_EQUIP_GENERIC = new SoundEvent(new ResourceLocation("item.armor.equip_generic"));
}

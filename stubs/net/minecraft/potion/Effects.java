package net.minecraft.potion;

/**
 * Minecraft stand-in: the effects the mod reads.
 */
public class Effects {

  public static final Effect SPEED = new Effect("speed");
  public static final Effect JUMP_BOOST = new Effect("jump_boost");
}

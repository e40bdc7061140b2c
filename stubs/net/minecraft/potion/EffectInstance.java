package net.minecraft.potion;

/**
 * Minecraft stand-in: an effect on an entity, with its level and remaining ticks.
 */
public class EffectInstance {

  private final Effect potion;
  private int duration;
  private final int amplifier;

  public EffectInstance(Effect potion, int duration, int amplifier) {
    this.potion = potion;
    this.duration = duration;
    this.amplifier = amplifier;
  }

  public Effect getPotion() {
    return this.potion;
  }

  public int getDuration() {
    return this.duration;
  }

  public int getAmplifier() {
    return this.amplifier;
  }

  /** Counts down; false once the effect has run out. */
  public boolean tick() {
    // Minecraft's tick also takes the entity and applies the effect.
    return --this.duration > 0;
  }
}

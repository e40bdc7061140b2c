package net.minecraft.potion;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

/**
 * Minecraft stand-in: a potion effect type.
 */
public class Effect {

  private final String name;

  public Effect(String name) {
    this.name = name;
  }

  public ITextComponent getDisplayName() {
    return new TranslationTextComponent("effect.minecraft." + this.name);
  }
}

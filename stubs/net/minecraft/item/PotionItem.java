package net.minecraft.item;

/**
 * Minecraft stand-in: a potion, drunk over 32 ticks.
 */
public class PotionItem extends Item {

  public PotionItem(String name) {
    super(name, UseAction.DRINK, 32, false);
  }
}

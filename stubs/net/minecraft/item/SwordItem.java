package net.minecraft.item;

/**
 * Minecraft stand-in: a sword; in 1.16 it has no use of its own.
 */
public class SwordItem extends Item {

  public SwordItem(String name) {
    super(name);
  }
}

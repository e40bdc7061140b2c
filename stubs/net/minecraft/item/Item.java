package net.minecraft.item;

/**
 * Minecraft stand-in: an item type, known by its registry name.
 */
public class Item {

  private final String name;

  public Item(String name) {
    this.name = name;
  }

  public UseAction getUseAction(ItemStack stack) {
    return UseAction.NONE;
  }

  public int getUseDuration(ItemStack stack) {
    return 0;
  }

  @Override
  public String toString() {
    return this.name;
  }
}

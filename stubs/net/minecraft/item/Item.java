package net.minecraft.item;

/**
 * Minecraft stand-in: an item type, known by its registry name, with how it is used.
 */
public class Item {

  private final String name;
  private final UseAction useAction;
  private final int useDuration;
  private final boolean food;

  public Item(String name) {
    this(name, UseAction.NONE, 0, false);
  }

  public Item(String name, UseAction useAction, int useDuration, boolean food) {
    this.name = name;
    this.useAction = useAction;
    this.useDuration = useDuration;
    this.food = food;
  }

  public UseAction getUseAction(ItemStack stack) {
    return this.useAction;
  }

  public int getUseDuration(ItemStack stack) {
    return this.useDuration;
  }

  public boolean isFood() {
    return this.food;
  }

  @Override
  public String toString() {
    return this.name;
  }
}

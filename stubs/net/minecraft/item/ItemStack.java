package net.minecraft.item;

/**
 * Minecraft stand-in: a count of one item.
 */
public class ItemStack {

  public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

  private final Item item;
  private int count;

  public ItemStack(Item item) {
    this(item, 1);
  }

  public ItemStack(Item item, int count) {
    this.item = item;
    this.count = count;
  }

  public Item getItem() {
    return this.isEmpty() ? Items.AIR : this.item;
  }

  public boolean isEmpty() {
    return this == EMPTY || this.item == Items.AIR || this.count <= 0;
  }

  public int getCount() {
    return this.count;
  }

  public UseAction getUseAction() {
    return this.getItem().getUseAction(this);
  }

  public int getUseDuration() {
    return this.getItem().getUseDuration(this);
  }

  @Override
  public String toString() {
    return this.count + " " + this.getItem();
  }
}

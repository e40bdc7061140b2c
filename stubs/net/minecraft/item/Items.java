package net.minecraft.item;

/**
 * Minecraft stand-in: the items that the mod and its runs use.
 */
public class Items {

  public static final Item AIR = new Item("air");
  public static final Item BOW = new Item("bow") {
    @Override
    public UseAction getUseAction(ItemStack stack) {
      return UseAction.BOW;
    }

    @Override
    public int getUseDuration(ItemStack stack) {
      return 72000;
    }
  };
}

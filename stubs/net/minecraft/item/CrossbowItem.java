package net.minecraft.item;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Minecraft stand-in: a crossbow, charged over 25 ticks of use.
 */
public class CrossbowItem extends Item {

  private static final Set<ItemStack> charged = Collections.newSetFromMap(new WeakHashMap<>());

  public CrossbowItem(String name) {
    super(name, UseAction.CROSSBOW, 72000, false);
  }

  public static boolean isCharged(ItemStack stack) {
    return charged.contains(stack);
  }

  public static void setCharged(ItemStack stack, boolean isCharged) {
    if (isCharged) {
      charged.add(stack);
    } else {
      charged.remove(stack);
    }
  }

  public static int getChargeTime(ItemStack stack) {
    // A fixed value, unlike Minecraft, which takes 5 ticks off for each Quick Charge level.
    return 25;
  }
}

package net.minecraft.item;

/**
 * Minecraft stand-in: the items that the mod and its runs use.
 */
public class Items {

  public static final Item AIR = new Item("air");
  public static final Item BOW = new Item("bow", UseAction.BOW, 72000, false);
  public static final Item CROSSBOW = new CrossbowItem("crossbow");
  public static final Item SHIELD = new Item("shield", UseAction.BLOCK, 72000, false);
  public static final Item FILLED_MAP = new Item("filled_map");
  public static final Item FISHING_ROD = new Item("fishing_rod");
  public static final Item CARROT_ON_A_STICK = new Item("carrot_on_a_stick");
  public static final Item DIAMOND_SWORD = new SwordItem("diamond_sword");
  public static final Item COOKED_BEEF = new Item("cooked_beef", UseAction.EAT, 32, true);
  public static final Item POTION = new PotionItem("potion");
  public static final Item STONE = new Item("stone");
}

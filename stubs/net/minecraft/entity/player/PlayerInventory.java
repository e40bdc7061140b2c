package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;

/**
 * Minecraft stand-in: the armor a player wears (slot 0 feet to 3 head).
 */
public class PlayerInventory {

  public final ItemStack[] armorInventory = {ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY};

  public ItemStack armorItemInSlot(int slot) {
    return this.armorInventory[slot];
  }
}

package net.minecraft.client.gui.screen.inventory;

import net.minecraft.util.ResourceLocation;

/**
 * Minecraft stand-in: only the inventory's background texture name is used.
 */
public class InventoryScreen {

  public static final ResourceLocation INVENTORY_BACKGROUND = new ResourceLocation("textures/gui/container/inventory.png");
}

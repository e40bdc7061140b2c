/*
 * Implements MinecraftAdapter for 1.16 by reading the current Minecraft instance on each call.
 * When no player exists, as on the title screen, it falls back to false, ItemStack.EMPTY or 0.
 */
package net.draravo.core_implementation.mc116;

import net.draravo.core.MinecraftAdapter;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;

/**
 * The 1.16 client's font, player and the item the player uses.
 */
public class MinecraftImplementation implements MinecraftAdapter {

  @Override
  public FontRenderer getFontRenderer() {
    return Minecraft.getInstance().fontRenderer;
  }

  @Override
  public ClientPlayerEntity getPlayer() {
    return Minecraft.getInstance().player;
  }

  @Override
  public boolean isHandActive() {
    // getPlayer is read twice; the null check guards the second read.
    return this.getPlayer() != null && this.getPlayer().isHandActive();
  }

  @Override
  public ItemStack getItemInUse() {
    return this.getPlayer() == null ? ItemStack.EMPTY : this.getPlayer().getActiveItemStack();
  }

  @Override
  public int getItemInUseMaxCount() {
    return this.getPlayer() == null ? 0 : this.getPlayer().getItemInUseMaxCount();
  }

  @Override
  public Item getItemBow() {
    return Items.BOW;
  }
}

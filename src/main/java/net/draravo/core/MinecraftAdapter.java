package net.draravo.core;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * The game's state that the mod reads, for one Minecraft version.
 */
public interface MinecraftAdapter {

  FontRenderer getFontRenderer();

  /**
   * Null while no world is loaded; the 1.16 implementation's other getters check for that.
   */
  ClientPlayerEntity getPlayer();

  boolean isHandActive();

  ItemStack getItemInUse();

  int getItemInUseMaxCount();

  Item getItemBow();
}

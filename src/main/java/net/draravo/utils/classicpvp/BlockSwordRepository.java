package net.draravo.utils.classicpvp;

import java.util.UUID;
import net.draravo.api.permissions.Permissions;
import net.draravo.main.LabyMod;
import net.draravo.utils.PlayerUtils;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Items;
import net.minecraft.item.SwordItem;

/**
 * Sword blocking as in older versions: a player with a sword in the right hand blocks by raising
 * the shield in the other hand, and the sword takes the blocking pose.
 */
public class BlockSwordRepository {

  private static final BlockSwordRepository instance = new BlockSwordRepository();

  public static BlockSwordRepository getInstance() {
    return instance;
  }

  /** Whether the local player blocks with the sword in the right hand now. */
  public boolean canBlockWithShield() {
    ClientPlayerEntity player = Minecraft.getInstance().player;
    // No player outside a world, which gives false.
    return player != null && isBlockingWithSword(player);
  }

  /** Whether the local player's sword blocking is on: old sword in classic PvP, allowed, sword in the right hand. */
  public boolean shouldBlockWithSword() {
    ClientPlayerEntity player = Minecraft.getInstance().player;
    // Any one false check turns blocking off; unlike canBlockWithShield, this needs no raised
    // shield.
    return player != null && LabyMod.getSettings().classicPvP && LabyMod.getSettings().oldSword
        && Permissions.isAllowed(Permissions.Permission.ANIMATIONS)
        && PlayerUtils.getRightItemStack(player).getItem() instanceof SwordItem;
  }

  /** Whether the player of that id in the world blocks with a sword now. */
  public boolean shouldBlockWithSword(UUID uuid) {
    // Null outside a world, or for a player the world does not hold; both give false.
    PlayerEntity player = Minecraft.getInstance().world == null ? null : Minecraft.getInstance().world.getPlayerByUuid(uuid);
    return player != null && isBlockingWithSword(player);
  }

  private static boolean isBlockingWithSword(LivingEntity entity) {
    // Needs both the shield in use and a sword in the right hand; a raised shield alone is not
    // sword blocking.
    return entity.isHandActive() && entity.getActiveItemStack().getItem() == Items.SHIELD
        && PlayerUtils.getRightItemStack(entity).getItem() instanceof SwordItem;
  }
}

package net.minecraft.entity;

import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.world.World;

/**
 * Minecraft stand-in: an entity with two hands; using an item counts down each tick.
 */
public abstract class LivingEntity extends Entity {

  private final ItemStack[] handInventory = {ItemStack.EMPTY, ItemStack.EMPTY};
  protected ItemStack activeItemStack = ItemStack.EMPTY;
  protected int activeItemStackUseCount;

  public LivingEntity(World world) {
    super(world);
  }

  @Override
  public void tick() {
    super.tick();
    if (this.isHandActive() && --this.activeItemStackUseCount <= 0) {
      this.resetActiveHand();
    }
  }

  public ItemStack getHeldItem(Hand hand) {
    return this.handInventory[hand.ordinal()];
  }

  public void setHeldItem(Hand hand, ItemStack stack) {
    this.handInventory[hand.ordinal()] = stack;
  }

  public void setActiveHand(Hand hand) {
    ItemStack stack = this.getHeldItem(hand);
    if (!stack.isEmpty() && !this.isHandActive()) {
      this.activeItemStack = stack;
      this.activeItemStackUseCount = stack.getUseDuration();
    }
  }

  public void resetActiveHand() {
    this.activeItemStack = ItemStack.EMPTY;
    this.activeItemStackUseCount = 0;
  }

  public boolean isHandActive() {
    return !this.activeItemStack.isEmpty();
  }

  public ItemStack getActiveItemStack() {
    return this.activeItemStack;
  }

  public int getItemInUseCount() {
    return this.activeItemStackUseCount;
  }

  public int getItemInUseMaxCount() {
    return this.isHandActive() ? this.activeItemStack.getUseDuration() - this.getItemInUseCount() : 0;
  }
}

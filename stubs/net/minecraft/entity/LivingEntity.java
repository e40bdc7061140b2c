package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

/**
 * Minecraft stand-in: an entity with two hands, effects, an arm swing, a body that turns to where
 * it walks, and plain walking, jumping and falling.
 */
public abstract class LivingEntity extends Entity {

  private final ItemStack[] handInventory = {ItemStack.EMPTY, ItemStack.EMPTY};
  private final Map<Effect, EffectInstance> activePotionsMap = new HashMap<>();
  protected ItemStack activeItemStack = ItemStack.EMPTY;
  protected int activeItemStackUseCount;
  protected byte livingFlags;
  protected boolean isJumping;
  public float moveStrafing;
  public float moveForward;
  public float renderYawOffset;
  public float prevRenderYawOffset;
  public boolean isSwingInProgress;
  public int swingProgressInt;
  public float swingProgress;
  public float prevSwingProgress;
  private Entity lastAttackedEntity;
  private float health = 20.0F;
  private int air = 300;
  private int arrowCountInEntity;

  public LivingEntity(EntityType<?> type, World world) {
    super(type, world);
  }

  @Override
  public void tick() {
    super.tick();
    this.prevRenderYawOffset = this.renderYawOffset;
    this.livingTick();
    // The use just runs out here, unlike Minecraft, whose updateActiveHand finishes the use, for
    // example by eating the food.
    if (this.isHandActive() && --this.activeItemStackUseCount <= 0) {
      this.resetActiveHand();
    }
    this.updateArmSwingProgress();
    this.activePotionsMap.values().removeIf(effect -> !effect.tick());

    double dx = this.getPosX() - this.prevPosX;
    double dz = this.getPosZ() - this.prevPosZ;
    if (dx * dx + dz * dz > 0.0025F) {
      float moveYaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
      // Walking backwards, the body turns round to the way it walks.
      boolean backwards = Math.abs(MathHelper.wrapDegrees(moveYaw - this.rotationYaw)) > 95.0F;
      // The body snaps to this yaw at once, unlike Minecraft, which turns it gradually toward the
      // walking direction.
      this.renderYawOffset = backwards ? this.rotationYaw + 180.0F : moveYaw;
    }
  }

  /** Jumps when asked on the ground, walks by its move input, falls, and slows down. */
  public void livingTick() {
    if (this.isJumping && this.onGround) {
      this.jump();
    }
    // Fixed speeds and a 0.6 slowdown stand in for Minecraft's travel, which reads the movement
    // speed attribute and the slipperiness of the block below.
    double yaw = Math.toRadians(this.rotationYaw);
    double speed = this.isSprinting() ? 0.13D : 0.1D;
    double x = (this.moveStrafing * Math.cos(yaw) - this.moveForward * Math.sin(yaw)) * speed;
    double z = (this.moveForward * Math.cos(yaw) + this.moveStrafing * Math.sin(yaw)) * speed;
    Vector3d motion = this.getMotion().add(x, 0.0D, z);
    this.move(MoverType.SELF, motion);
    this.setMotion(motion.x * 0.6D, this.onGround ? 0.0D : (this.getMotion().y - 0.08D) * 0.98D, motion.z * 0.6D);
  }

  protected float getJumpUpwardsMotion() {
    return 0.42F;
  }

  protected void jump() {
    float motion = this.getJumpUpwardsMotion();
    if (this.isPotionActive(net.minecraft.potion.Effects.JUMP_BOOST)) {
      motion += 0.1F * (this.getActivePotionEffect(net.minecraft.potion.Effects.JUMP_BOOST).getAmplifier() + 1);
    }
    // No sprint jump here, unlike Minecraft, which also adds 0.2 forward motion when jumping while
    // sprinting.
    this.setMotion(this.getMotion().x, motion, this.getMotion().z);
    this.isAirBorne = true;
  }

  public boolean isPotionActive(Effect potionIn) {
    return this.activePotionsMap.containsKey(potionIn);
  }

  public EffectInstance getActivePotionEffect(Effect potionIn) {
    return this.activePotionsMap.get(potionIn);
  }

  public java.util.Collection<EffectInstance> getActivePotionEffects() {
    return this.activePotionsMap.values();
  }

  public float getHealth() {
    return this.health;
  }

  public void setHealth(float health) {
    this.health = health;
  }

  public float getMaxHealth() {
    // A fixed value, unlike Minecraft, which reads the max health attribute.
    return 20.0F;
  }

  public int getTotalArmorValue() {
    // A fixed value, unlike Minecraft, which reads the armor attribute.
    return 0;
  }

  public int getAir() {
    return this.air;
  }

  public void setAir(int air) {
    this.air = air;
  }

  public void addPotionEffect(EffectInstance effect) {
    this.activePotionsMap.put(effect.getPotion(), effect);
  }

  protected void setLivingFlag(int key, boolean value) {
    this.livingFlags = (byte) (value ? this.livingFlags | key : this.livingFlags & ~key);
  }

  public ItemStack getHeldItem(Hand hand) {
    return this.handInventory[hand.ordinal()];
  }

  /** Puts the stack in the hand; a changed hand plays the equip sound. */
  public void setHeldItem(Hand hand, ItemStack stack) {
    this.handInventory[hand.ordinal()] = stack;
    this.playEquipSound(stack);
  }

  public ItemStack getHeldItemMainhand() {
    return this.getHeldItem(Hand.MAIN_HAND);
  }

  public ItemStack getHeldItemOffhand() {
    return this.getHeldItem(Hand.OFF_HAND);
  }

  public abstract HandSide getPrimaryHand();

  protected void playEquipSound(ItemStack stack) {
    if (!stack.isEmpty()) {
      this.playSound(SoundEvents.ITEM_ARMOR_EQUIP_GENERIC, 1.0F, 1.0F);
    }
  }

  public Hand getActiveHand() {
    return (this.livingFlags & 2) > 0 ? Hand.OFF_HAND : Hand.MAIN_HAND;
  }

  public void setActiveHand(Hand hand) {
    ItemStack stack = this.getHeldItem(hand);
    if (!stack.isEmpty() && !this.isHandActive()) {
      this.activeItemStack = stack;
      this.activeItemStackUseCount = stack.getUseDuration();
      if (!this.world.isRemote) {
        this.setLivingFlag(1, true);
        this.setLivingFlag(2, hand == Hand.OFF_HAND);
      }
    }
  }

  public void resetActiveHand() {
    this.activeItemStack = ItemStack.EMPTY;
    this.activeItemStackUseCount = 0;
    this.setLivingFlag(1, false);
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

  public boolean isSpinAttacking() {
    // Always false in this stub, unlike Minecraft, which reads a living flag that a riptide
    // trident sets.
    return false;
  }

  public void swingArm(Hand hand) {
    if (!this.isSwingInProgress || this.swingProgressInt >= this.getArmSwingAnimationEnd() / 2 || this.swingProgressInt < 0) {
      this.swingProgressInt = -1;
      this.isSwingInProgress = true;
    }
  }

  protected int getArmSwingAnimationEnd() {
    // A fixed value, unlike Minecraft, which shortens the swing with Haste and lengthens it with
    // Mining Fatigue.
    return 6;
  }

  protected void updateArmSwingProgress() {
    this.prevSwingProgress = this.swingProgress;
    if (this.isSwingInProgress && ++this.swingProgressInt >= this.getArmSwingAnimationEnd()) {
      this.swingProgressInt = 0;
      this.isSwingInProgress = false;
    }
    this.swingProgress = (float) this.swingProgressInt / (float) this.getArmSwingAnimationEnd();
  }

  public float getSwingProgress(float partialTickTime) {
    return MathHelper.lerp(partialTickTime, this.prevSwingProgress, this.swingProgress);
  }

  public void setLastAttackedEntity(Entity entityIn) {
    this.lastAttackedEntity = entityIn;
  }

  public Entity getLastAttackedEntity() {
    return this.lastAttackedEntity;
  }

  public int getArrowCountInEntity() {
    return this.arrowCountInEntity;
  }

  public void setArrowCountInEntity(int count) {
    this.arrowCountInEntity = count;
  }
}

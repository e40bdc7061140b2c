/*
 * Hooks LivingEntity for several features. It fires an AttackEntityEvent when a living target is
 * recorded as last attacked. In tick, it replaces the first 180 constant with 0 under oldWalking.
 * It suppresses playEquipSound's sound when sword blocking applies. It also replaces setActiveHand
 * and jump with the bodies shown.
 */
package net.draravo.core.asm.version_116.entity;

import javax.annotation.Nullable;

import net.draravo.api.event.events.client.player.AttackEntityEvent;
import net.draravo.core_implementation.mc116.client.entity.LabyModLivingEntity;
import net.draravo.main.LabyMod;
import net.draravo.utils.PlayerUtils;
import net.draravo.utils.classicpvp.BlockSwordRepository;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.SwordItem;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public abstract class MixinLivingEntity extends Entity implements LabyModLivingEntity {

    public MixinLivingEntity(EntityType<?> entityTypeIn, World worldIn) {
        super(entityTypeIn, worldIn);
    }

    @Shadow protected ItemStack activeItemStack;

    @Nullable
    @Shadow public abstract EffectInstance getActivePotionEffect(Effect potionIn);

    @Shadow public abstract ItemStack getHeldItem(Hand hand);

    @Shadow protected abstract void setLivingFlag(int key, boolean value);

    @Shadow public abstract boolean isPotionActive(Effect potionIn);

    @Shadow protected abstract int getArmSwingAnimationEnd();

    @Shadow public abstract boolean isHandActive();

    @Shadow protected int activeItemStackUseCount;

    @Shadow protected abstract float getJumpUpwardsMotion();

    @Inject(method = "setLastAttackedEntity", at = @At("RETURN"))
    private void injectAttackEvent(Entity entityIn, CallbackInfo ci) {
        // Non-living targets fire no event.
        if (entityIn instanceof LivingEntity) {
            LabyMod.getInstance().getEventService().fireEvent(new AttackEntityEvent(entityIn));
        }
    }

    @ModifyConstant(method = "tick", constant = @Constant(floatValue = 180.0F, ordinal = 0))
    private float backwards(float f) {
        // Null settings keep the original constant, so this is safe to call before settings exist.
        return LabyMod.getSettings() != null && LabyMod.getSettings().playerAnimation && LabyMod.getSettings().oldWalking ? 0F : f;
    }

    @Redirect(method = "playEquipSound",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/LivingEntity;playSound(Lnet/minecraft/util/SoundEvent;FF)V"))
    private void redirectPlaySound(LivingEntity livingEntity, SoundEvent soundIn, float volume, float pitch) {
        // For other entities, blocking needs both the per-UUID repository entry and a sword in the
        // right hand.
        boolean isSwordRightHand = PlayerUtils.getRightItemStack((LivingEntity) (Object) this).getItem() instanceof SwordItem;
        boolean shouldBlockWithSword = BlockSwordRepository.getInstance().shouldBlockWithSword(this.getUniqueID()) && isSwordRightHand;
        // For the local client player, the no-argument repository check replaces the UUID check
        // and drops the sword-in-hand requirement.
        if ((LivingEntity) (Object) this instanceof ClientPlayerEntity) {
            shouldBlockWithSword = BlockSwordRepository.getInstance().shouldBlockWithSword();
        }

        boolean shouldBlock = LabyMod.getSettings().classicPvP && LabyMod.getSettings().oldSword && isSwordRightHand;

        // The sound plays only when neither blocking condition holds.
        if (!shouldBlockWithSword && !shouldBlock) {
            livingEntity.playSound(soundIn, volume, pitch);
        }

    }

    @Override
    public int getSwingAnimationEnd() {
        return getArmSwingAnimationEnd();
    }

    @Overwrite
    public void setActiveHand(Hand hand) {
        ItemStack itemstack = this.getHeldItem(hand);
        // An empty stack or an already active hand changes nothing. The held stack itself becomes
        // activeItemStack, and its use duration becomes the countdown.
        if (!itemstack.isEmpty() && !this.isHandActive())
        {
            this.activeItemStack = itemstack;
            this.activeItemStackUseCount = itemstack.getUseDuration();
            // The living flags 1 and 2 are set only when the world is not remote. On the client,
            // only the stack and the count change.
            if (!this.world.isRemote)
            {
                this.setLivingFlag(1, true);
                this.setLivingFlag(2, hand == Hand.OFF_HAND);
            }
        }
    }

    @Overwrite
    protected void jump() {
        float jumpUpwardsMotion = this.getJumpUpwardsMotion();

        if(this.isPotionActive(Effects.JUMP_BOOST)) {
            // Adds 0.1 per effect level. For example, amplifier 1 (level II) adds 0.2.
            jumpUpwardsMotion += 0.1F * (this.getActivePotionEffect(Effects.JUMP_BOOST).getAmplifier() + 1);
        }

        Vector3d vector3d = this.getMotion();

        // Horizontal motion is kept and only the vertical part is replaced.
        this.setMotion(vector3d.x, jumpUpwardsMotion, vector3d.z);

        if(this.isSprinting()) {
            // Converts yaw to radians. Sprinting then adds 0.2 in the facing direction, so yaw 0
            // adds 0.2 on +Z.
            float yawRadians = this.rotationYaw * ((float)Math.PI / 180F);

            this.setMotion(this.getMotion().add(-MathHelper.sin(yawRadians) * 0.2F, 0.0D, MathHelper.cos(yawRadians) * 0.2F));
        }

        this.isAirBorne = true;
    }

}

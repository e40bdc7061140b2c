/*
 * Replaces the first-person held-item render with one transform path chosen per stack. The paths
 * are: an empty hand draws the arm, a filled map, a crossbow, an old-style sword on the right
 * side, and a general path that branches on active use, spin attack or idle swing, with optional
 * legacy offsets. Each path stacks transforms on a matrix pushed at the start and popped at the
 * end or before an early return, then calls renderItemSide. lastShieldRenderedTime carries state
 * across frames, so items on the general path stay hidden for 300 ms after a shield was suppressed
 * during old-style sword use.
 */
package net.draravo.core.asm.version_116.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.draravo.api.permissions.Permissions;
import net.draravo.main.LabyMod;
import net.draravo.utils.PlayerUtils;
import net.draravo.utils.classicpvp.BlockSwordRepository;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.FirstPersonRenderer;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.model.ItemCameraTransforms.TransformType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.CrossbowItem;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.PotionItem;
import net.minecraft.item.SwordItem;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3f;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(FirstPersonRenderer.class)
public abstract class MixinFirstPersonRenderer {

  /**
   * Read only by the map branch: a main-hand map gets the centred two-handed view only when this
   * off-hand stack is empty.
   */
  @Shadow
  private ItemStack itemStackOffHand;
  @Shadow
  @Final
  private Minecraft mc;
  /**
   * Wall-clock milliseconds of the last suppressed shield frame. It starts at 0, so the 300 ms
   * window is closed until the first suppression.
   */
  private long lastShieldRenderedTime;

  @Shadow
  protected abstract void renderArmFirstPerson(
      MatrixStack matrix,
      IRenderTypeBuffer bufferIn,
      int combinedLightIn,
      float equippedProgress,
      float swingProgress,
      HandSide side);

  @Shadow
  protected abstract void renderMapFirstPerson(
      MatrixStack matrix,
      IRenderTypeBuffer bufferIn,
      int combinedLightIn,
      float pitch,
      float equippedProgress,
      float swingProgress);

  @Shadow
  protected abstract void renderMapFirstPersonSide(MatrixStack matrix,
      IRenderTypeBuffer bufferIn,
      int combinedLightIn,
      float equippedProgress,
      HandSide side,
      float swingProgress,
      ItemStack stack);

  @Shadow
  protected abstract void transformSideFirstPerson(MatrixStack matrix, HandSide side,
      float equippedProgress);

  @Shadow
  protected abstract void transformFirstPerson(MatrixStack matrix, HandSide side,
      float swingProgress);

  @Shadow
  public abstract void renderItemSide(LivingEntity entitylivingbaseIn, ItemStack heldStack,
      TransformType transform,
      boolean leftHanded, MatrixStack matrix, IRenderTypeBuffer bufferIn, int combinedLight);

  @Shadow
  protected abstract void transformEatFirstPerson(MatrixStack matrix,
      float partialTicks,
      HandSide side,
      ItemStack stack);

  /**
   * @reason Item oder Block Animation wird richtig bedacht
   */
  @Overwrite
  private void renderItemInFirstPerson(AbstractClientPlayerEntity player,
      float partialTicks,
      float pitch, Hand hand,
      float swingProgress, ItemStack stack,
      float equippedProgress,
      MatrixStack matrix,
      IRenderTypeBuffer buffer,
      int combinedLight) {
    boolean isMainHand = hand == Hand.MAIN_HAND;
    // primaryHand is the screen side the stack is drawn on; the off hand takes the opposite of the
    // player's primary side.
    HandSide primaryHand = isMainHand ? player.getPrimaryHand() : player.getPrimaryHand().opposite();
    // isRight comes from the game settings rather than the player, and it gates only the old-sword
    // branch and the shield hiding.
    boolean isRight = Minecraft.getInstance().gameSettings.mainHand == HandSide.RIGHT;
    // Every exit must pop this push, or the leftover transform would carry into later rendering.
    matrix.push();

    boolean animationsAllowed = Permissions.isAllowed(Permissions.Permission.ANIMATIONS);
    // Checks the drawn side rather than the hand, so a sword in either hand counts when it is
    // drawn on the right.
    boolean hasSwordInRightHand = stack.getItem() instanceof SwordItem && primaryHand == HandSide.RIGHT;

    if (stack.isEmpty()) {
      // With an empty stack, only the main hand of a visible player draws the arm; an empty off
      // hand draws nothing.
      if (isMainHand && !player.isInvisible()) {
        this.renderArmFirstPerson(matrix, buffer, combinedLight, equippedProgress, swingProgress,
            primaryHand);
      }
    } else if (stack.getItem() == Items.FILLED_MAP) {
      if (isMainHand && this.itemStackOffHand.isEmpty()) {
        this.renderMapFirstPerson(matrix, buffer, combinedLight, pitch, equippedProgress,
            swingProgress);
      } else {
        this.renderMapFirstPersonSide(matrix, buffer, combinedLight, equippedProgress, primaryHand,
            swingProgress, stack);
      }
    } else if (stack.getItem() == Items.CROSSBOW) {
      boolean isCharged = CrossbowItem.isCharged(stack);
      boolean isRightHand = primaryHand == HandSide.RIGHT;
      // position mirrors x offsets and y/z rotations: +1 for the right side, -1 for the left.
      int position = isRightHand ? 1 : -1;
      // The charging pose applies only while this same hand is actively using the item with ticks
      // remaining.
      if (player.isHandActive() && player.getItemInUseCount() > 0 && player.getActiveHand() == hand) {
        this.transformSideFirstPerson(matrix, primaryHand, equippedProgress);
        matrix.translate(position * -0.4785682F, -0.09438700228929520D, 0.057315308600664139D);
        matrix.rotate(Vector3f.XP.rotationDegrees(-11.935F));
        matrix.rotate(Vector3f.YP.rotationDegrees(position * 65.3F));
        matrix.rotate(Vector3f.ZP.rotationDegrees(position * -9.785F));
        // Elapsed use ticks, including the partial tick; it reads mc.player, not the player
        // argument. Example: duration 72000, in-use count 71990, partialTicks 0.5 gives 72000 -
        // 71990.5 = 9.5.
        float useDurationDelta = (float) stack.getUseDuration() -
            ((float) this.mc.player.getItemInUseCount() - partialTicks + 1.0F);
        // Fraction of the charge time, capped at 1; for example 9.5 / 25 = 0.38.
        float chargeDelta = useDurationDelta / (float) CrossbowItem.getChargeTime(stack);
        if (chargeDelta > 1.0F) {
          chargeDelta = 1.0F;
        }

        // Above 0.1 charge, adds a small tremble of sin((delta - 0.1) * 1.3) * (charge - 0.1). The
        // 0 factors leave only the y axis moving, at 0.004 per unit.
        if (chargeDelta > 0.1F) {
          float useDurationDeltaSin = MathHelper.sin((useDurationDelta - 0.1F) * 1.3F);
          float chargedDelta = chargeDelta - 0.1F;
          float chargePosition = useDurationDeltaSin * chargedDelta;
          matrix.translate(chargePosition * 0.0F, chargePosition * 0.004F, chargePosition * 0.0F);
        }

        matrix.translate(chargeDelta * 0.0F, chargeDelta * 0.0F, chargeDelta * 0.04F);
        // At full charge, the item moves 0.04 forward and stretches to 1.2 along z.
        matrix.scale(1.0F, 1.0F, 1.0F + chargeDelta * 0.2F);
        matrix.rotate(Vector3f.YN.rotationDegrees(position * 45.0F));
      } else {
        // Swing offsets, for example at swingProgress 0.25: sqrt is 0.5, so x = -0.4, y = 0.2 *
        // sin(pi) = 0 and z = -0.2 * sin(pi / 4), about -0.141.
        float x = -0.4F * MathHelper.sin(MathHelper.sqrt(swingProgress) * (float) Math.PI);
        float y = 0.2F * MathHelper.sin(MathHelper.sqrt(swingProgress) * ((float) Math.PI * 2F));
        float z = -0.2F * MathHelper.sin(swingProgress * (float) Math.PI);
        matrix.translate(position * x, y, z);
        this.transformSideFirstPerson(matrix, primaryHand, equippedProgress);
        this.transformFirstPerson(matrix, primaryHand, swingProgress);
        // The charged offset applies only while the swing is essentially at rest, below 0.001.
        if (isCharged && swingProgress < 0.001F) {
          matrix.translate(position * -0.641864F, 0.0D, 0.0D);
          matrix.rotate(Vector3f.YP.rotationDegrees(position * 10.0F));
        }
      }

      // The leftHanded flag is always the inverse of the drawn side.
      this.renderItemSide(player, stack, isRightHand ? TransformType.FIRST_PERSON_RIGHT_HAND : TransformType.FIRST_PERSON_LEFT_HAND,
          !isRightHand, matrix, buffer, combinedLight);
    } else if (isRight && LabyMod.getSettings().classicPvP && LabyMod.getSettings().oldSword
        && hasSwordInRightHand) {
      // Old-style sword pose in the right hand
      float scale = 0.97F;
      matrix.scale(scale, scale, scale);
      matrix.translate(-0.014F, 0D, 0D);
      // (1 - (1 - equippedProgress)) equals equippedProgress, so the sword drops by 0.6 times it;
      // at 0.5, y becomes -0.52 - 0.3 = -0.82.
      matrix.translate(0.56F, -0.52F
          - (1 - (1 - equippedProgress)) * 0.6F, -0.72F);
      matrix.rotate(Vector3f.YP.rotationDegrees(
          45.0F));
      // Uses the player's own swing at partialTicks instead of the swingProgress argument.
      float progress = player.getSwingProgress(partialTicks);
      float progressSinusR = MathHelper.sin(progress * (float) Math.PI);
      float progressSinusQ = MathHelper.sin(progress * progress * (float) Math.PI);
      float progressSqrtSinus = MathHelper.sin(MathHelper.sqrt(progress) * (float) Math.PI);
      // The swing translation is skipped while blocking, so a blocking sword only rotates with the
      // swing.
      if (!BlockSwordRepository.getInstance().canBlockWithShield()) {
        matrix
            .translate(-progressSqrtSinus * 0.4F,
                MathHelper.sin(
                    MathHelper.sqrt(progress) * (float) Math.PI * 2.0F) * 0.2F,
                -progressSinusR * 0.2F);
      }
      // At progress 0.25, progressSqrtSinus is 1, giving a -80 degree X tilt, while progressSinusQ
      // is sin(0.0625 * pi), about 0.195, giving a -3.9 degree Y turn.
      matrix.rotate(Vector3f.YP.rotationDegrees(-progressSinusQ * 20.0F));
      matrix.rotate(Vector3f.ZP.rotationDegrees(-progressSqrtSinus * 20.0F));
      matrix.rotate(Vector3f.XP.rotationDegrees(-progressSqrtSinus * 80.0F));
      matrix.scale(0.4F, 0.4F, 0.4F);
      BlockSwordRepository repository = BlockSwordRepository.getInstance();
      if (repository.canBlockWithShield()) {
        // Blocking pose
        matrix.translate(-0.45F, 0.2F, 0.0F);
        matrix.rotate(Vector3f.YP.rotationDegrees(30f));
        matrix.rotate(Vector3f.XP.rotationDegrees(-80f));
        matrix.rotate(Vector3f.YP.rotationDegrees(60f));
      }
      matrix.translate(-0.0D, -0.30000001192092896D, 0.0D);
      matrix.scale(1.5F, 1.5F, 1.5F);
      matrix.rotate(Vector3f.YP.rotationDegrees(50f));
      matrix.rotate(Vector3f.ZP.rotationDegrees(335f));
      matrix.translate(-0.9375D, -0.0625D, 0.0D);
      matrix.translate(0.5D, 0.5D, 0.0D);
      // The matrix built above fully places the sword, so the FIXED transform is drawn as
      // right-handed.
      this.renderItemSide(player, stack, TransformType.FIXED, false, matrix, buffer,
          combinedLight);
    } else {
      boolean isRightHand = primaryHand == HandSide.RIGHT;
      if (player.isHandActive() && player.getItemInUseCount() > 0 && player.getActiveHand() == hand) {
        int position = isRightHand ? 1 : -1;
        // NONE and BLOCK only apply the side offset, EAT and DRINK add the eating bob first, and
        // any action not listed gets no transform at all.
        switch (stack.getUseAction()) {
          case NONE:
            this.transformSideFirstPerson(matrix, primaryHand, equippedProgress);
            break;
          case EAT:
          case DRINK:
            this.transformEatFirstPerson(matrix, partialTicks, primaryHand, stack);
            this.transformSideFirstPerson(matrix, primaryHand, equippedProgress);
            break;
          case BLOCK:
            this.transformSideFirstPerson(matrix, primaryHand, equippedProgress);
            break;
          case BOW:
            this.transformSideFirstPerson(matrix, primaryHand, equippedProgress);
            matrix.translate(position * -0.2785682F, 0.18344387412071228D,
                0.15731531381607056D);
            matrix.rotate(Vector3f.XP.rotationDegrees(-13.935F));
            matrix.rotate(Vector3f.YP.rotationDegrees(position * 35.3F));
            matrix.rotate(Vector3f.ZP.rotationDegrees(position * -9.785F));
            float useDurationDelta = (float) stack.getUseDuration() -
                ((float) this.mc.player.getItemInUseCount() - partialTicks + 1.0F);
            float chargedDelta = useDurationDelta / 20.0F;
            // Bow pull curve: ticks / 20, then (d * d + 2d) / 3, capped at 1. At 10 ticks, d = 0.5
            // gives (0.25 + 1) / 3, about 0.417; at 20 ticks it reaches 1.
            chargedDelta = (chargedDelta * chargedDelta + chargedDelta * 2.0F) / 3.0F;
            if (chargedDelta > 1.0F) {
              chargedDelta = 1.0F;
            }

            if (chargedDelta > 0.1F) {
              float durationDeltaSin = MathHelper.sin((useDurationDelta - 0.1F) * 1.3F);
              float lastChargedDelta = chargedDelta - 0.1F;
              float bowPosition = durationDeltaSin * lastChargedDelta;
              matrix
                  .translate(bowPosition * 0.0F, bowPosition * 0.004F, bowPosition * 0.0F);
            }

            matrix.translate(chargedDelta * 0.0F, chargedDelta * 0.0F, chargedDelta * 0.04F);
            matrix.scale(1.0F, 1.0F, 1.0F + chargedDelta * 0.2F);
            matrix.rotate(Vector3f.YN.rotationDegrees(position * 45.0F));
            break;
          case SPEAR:
            this.transformSideFirstPerson(matrix, primaryHand, equippedProgress);
            matrix.translate(position * -0.5F, 0.699999988079071D, 0.10000000149011612D);
            matrix.rotate(Vector3f.XP.rotationDegrees(-55.0F));
            matrix.rotate(Vector3f.YP.rotationDegrees(position * 35.3F));
            matrix.rotate(Vector3f.ZP.rotationDegrees(position * -9.785F));
            float spearUseDurationDelta = (float) stack.getUseDuration() -
                ((float) this.mc.player.getItemInUseCount() - partialTicks + 1.0F);
            // Spear charge is linear and full after 10 ticks; at full charge it moves 0.2 forward
            // rather than the bow's 0.04.
            float spearChargedDelta = spearUseDurationDelta / 10.0F;
            if (spearChargedDelta > 1.0F) {
              spearChargedDelta = 1.0F;
            }

            if (spearChargedDelta > 0.1F) {
              float durationDeltaSin = MathHelper.sin((spearUseDurationDelta - 0.1F) * 1.3F);
              float lastChargedDelta = spearChargedDelta - 0.1F;
              float spearPosition = durationDeltaSin * lastChargedDelta;
              matrix
                  .translate(spearPosition * 0.0F, spearPosition * 0.004F, spearPosition * 0.0F);
            }

            matrix.translate(0.0F, 0.0F, spearChargedDelta * 0.2F);
            matrix.scale(1.0F, 1.0F, 1.0F + spearChargedDelta * 0.2F);
            matrix.rotate(Vector3f.YN.rotationDegrees(position * 45.0F));
        }
      } else if (player.isSpinAttacking()) {
        // The spin-attack pose replaces the swing offsets entirely.
        this.transformSideFirstPerson(matrix, primaryHand, equippedProgress);
        int position = isRightHand ? 1 : -1;
        matrix.translate(position * -0.4F, 0.800000011920929D, 0.30000001192092896D);
        matrix.rotate(Vector3f.YP.rotationDegrees(position * 65.0F));
        matrix.rotate(Vector3f.ZP.rotationDegrees(position * -85.0F));
      } else {
        float x = -0.4F * MathHelper.sin(MathHelper.sqrt(swingProgress) * (float) Math.PI);
        float y = 0.2F * MathHelper.sin(MathHelper.sqrt(swingProgress) * ((float) Math.PI * 2F));
        float z = -0.2F * MathHelper.sin(swingProgress * (float) Math.PI);
        int position = isRightHand ? 1 : -1;
        // This legacy offset for food and potions is applied before the swing translation, so it
        // shifts the whole swing path.
        if (animationsAllowed && LabyMod.getSettings().itemAnimation
            && LabyMod.getSettings().oldFood
            && (stack.getItem().isFood() || stack.getItem() instanceof PotionItem)) {
          matrix.translate(0.019999999552965164, -0.05000000074505806, 0.0D);
        }

        if (animationsAllowed && LabyMod.getSettings().itemAnimation
            && LabyMod.getSettings().oldFishing
            && (stack.getItem() == Items.FISHING_ROD || stack.getItem()
            == Items.CARROT_ON_A_STICK)) {
          // The fishing-rod offset is mirrored in x by side and the rod is shrunk to 0.8.
          matrix.translate(
              isRightHand ? -0.05000000074505806 : 0.05000000074505806,
              0.10000000149011612D, -0.23000000417232513D);
          matrix.scale(0.8F, 0.8F, 0.8F);
        }

        // oldItemHold applies to every item that reaches the idle branch, after any food or rod
        // offsets.
        if (animationsAllowed && LabyMod.getSettings().itemAnimation && LabyMod.getSettings().oldItemHold) {
          matrix.translate(0.08D, -0.01D, 0.029999999329447746D);
          matrix.rotate(Vector3f.YP.rotationDegrees(6.1F));
        }

        // The swing offsets are added after the legacy offsets and before the side and swing
        // transforms.
        matrix.translate(position * x, y, z);
        this.transformSideFirstPerson(matrix, primaryHand, equippedProgress);
        this.transformFirstPerson(matrix, primaryHand, swingProgress);
      }

      if (animationsAllowed && LabyMod.getSettings().classicPvP && LabyMod.getSettings().oldSword) {
        boolean isSwordRight = PlayerUtils.getRightItemStack(player).getItem() instanceof SwordItem;
        ItemStack leftItemStack = PlayerUtils.getLeftItemStack(player);
        // Hide the shield while the sword is used for blocking
        if (LabyMod.getSettings().oldSword && isSwordRight
            && leftItemStack.getItem() == Items.SHIELD && stack.getItem() == Items.SHIELD
            && isRight) {
          // Pops before the early return so the push at the start stays balanced.
          matrix.pop();
          this.lastShieldRenderedTime = System.currentTimeMillis();
          return;
        }

        if (LabyMod.getSettings().oldSword
            && this.lastShieldRenderedTime + 300 >= System.currentTimeMillis()) {
          matrix.pop();
          return;
        }

        this.renderItemSide(player, stack, isRightHand ? TransformType.FIRST_PERSON_RIGHT_HAND : TransformType.FIRST_PERSON_LEFT_HAND,
            !isRightHand, matrix, buffer, combinedLight);
      } else {
        this.renderItemSide(player, stack, isRightHand ? TransformType.FIRST_PERSON_RIGHT_HAND : TransformType.FIRST_PERSON_LEFT_HAND
            , !isRightHand, matrix, buffer, combinedLight);
      }
    }

    // Balances the push for every path that did not return early.
    matrix.pop();
  }

}

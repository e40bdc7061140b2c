package net.draravo.core.asm.version_116.util;

import net.draravo.api.permissions.Permissions;
import net.draravo.main.LabyMod;
import net.minecraft.util.MovementInput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * Lets the old slowdown behaviour change how far forward input must go to count as moving forward.
 */
@Mixin(MovementInput.class)
public class MixinMovementInput {

  /**
   * Must match the constant in the target method exactly, or the modifier finds nothing to
   * replace.
   */
  private static final float MOVING_FORWARD_THRESHOLD = 1.0E-5F;

  /**
   * Modifies the constant value of 0.00001f in {@link MovementInput#isMovingForward()}. It changes
   * the value to 0.8f, if slowdown is allowed and classic PvP with the old slowdown is enabled.
   *
   * @param originalValue - original constant value of MOVING_FORWARD_THRESHOLD, which is not required anymore
   * @return modified value, based on the settings
   */
  @ModifyConstant(method = "isMovingForward", constant = @Constant(floatValue = MOVING_FORWARD_THRESHOLD))
  private float modifyMovingForwardValue(float originalValue) {
    // All three conditions must hold: the slowdown permission and both classic PvP and old
    // slowdown settings.
    if ((Permissions.isAllowed(Permissions.Permission.SLOWDOWN)) && (LabyMod.getSettings().classicPvP)
        && (LabyMod.getSettings().oldSlowdown)) {
      // A forward input must now exceed 0.8 instead of 0.00001 to count as moving forward.
      return 0.8f;
    }
    return originalValue;
  }

}

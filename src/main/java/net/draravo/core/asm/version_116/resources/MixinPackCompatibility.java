package net.draravo.core.asm.version_116.resources;

import net.minecraft.resources.PackCompatibility;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes every resource pack report as compatible.
 */
@Mixin(PackCompatibility.class)
public class MixinPackCompatibility {


  /**
   * Inject at the beginning of the method and mark every pack as compatible, regardless of its
   * pack version.
   *
   * @param packVersionIn      - original argument, which is not required anymore
   * @param callbackInfoReturn - return callback, which we modify
   */
  @Inject(method = "getCompatibility", at = @At("HEAD"), cancellable = true)
  private static void overwriteCompatibility(int packVersionIn,
      CallbackInfoReturnable<PackCompatibility> callbackInfoReturn) {
    // The injection is declared cancellable, so this check always passes and the original version
    // comparison never runs.
    if (callbackInfoReturn.isCancellable()) {
      callbackInfoReturn.setReturnValue(PackCompatibility.COMPATIBLE);
    }
  }

}

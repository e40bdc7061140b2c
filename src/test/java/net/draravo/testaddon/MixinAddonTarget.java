/*
 * Injects at the head of AddonTarget.greeting; setting a return value on the cancellable callback
 * ends the call there, so it gives "from the addon" instead of "vanilla".
 */
package net.draravo.testaddon;

import net.minecraft.testaddon.AddonTarget;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The mixin of a test addon.
 */
@Mixin(AddonTarget.class)
public class MixinAddonTarget {

  @Inject(method = "greeting", at = @At("HEAD"), cancellable = true)
  private void greet(CallbackInfoReturnable<String> callbackInfoReturnable) {
    callbackInfoReturnable.setReturnValue("from the addon");
  }
}

/*
 * Replaces the field of view that getFOVModifier computes with the value Zoomer derives from it,
 * on every call.
 */
package net.draravo.core.asm.version_116.client.renderer;

import net.draravo.utils.Zoomer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.renderer.GameRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets the zoom change the field of view of each frame.
 */
@Mixin(GameRenderer.class)
public class MixinGameRenderer {

  @Inject(method = "getFOVModifier", at = @At("RETURN"), cancellable = true)
  private void zoom(ActiveRenderInfo activeRenderInfo, float partialTicks, boolean useFOVSetting,
      CallbackInfoReturnable<Double> callbackInfoReturnable) {
    // Injected at RETURN, so getReturnValue holds the field of view the game computed. Zoomer
    // receives it as its base, and whatever Zoomer returns is what the game uses.
    callbackInfoReturnable.setReturnValue(Zoomer.getInstance()
        .getModifiedZoomFOV(Minecraft.getInstance(), partialTicks, useFOVSetting, callbackInfoReturnable.getReturnValue()));
  }
}

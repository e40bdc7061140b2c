package net.draravo.core.asm.version_116.client;

import net.draravo.utils.Keyboard;
import net.minecraft.client.KeyboardListener;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Feeds the window's key events to the mod's keyboard state.
 */
@Mixin(KeyboardListener.class)
public class MixinKeyboardListener {

  @Inject(method = "onKeyEvent", at = @At("HEAD"))
  private void onKeyEvent(long windowPointer, int key, int scanCode, int action, int modifiers,
      CallbackInfo callbackInfo) {
    Keyboard.onKeyEvent(key, scanCode, action, modifiers);
  }
}

/*
 * Injects at the start of the game's mouse button and scroll callbacks and forwards each event to
 * the static Mouse state. Nothing is cancelled, so the game still handles every event itself.
 */
package net.draravo.core.asm.version_116.client;

import net.draravo.utils.Mouse;
import net.minecraft.client.MouseHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Feeds the window's mouse buttons and wheel to the mod's mouse state.
 */
@Mixin(MouseHelper.class)
public class MixinMouseHelper {

  @Inject(method = "mouseButtonCallback", at = @At("HEAD"))
  private void onMouseButton(long handle, int button, int action, int mods, CallbackInfo callbackInfo) {
    Mouse.onMouseButton(button, action, mods);
  }

  @Inject(method = "scrollCallback", at = @At("HEAD"))
  private void onMouseScroll(long handle, double xoffset, double yoffset, CallbackInfo callbackInfo) {
    // Only the vertical offset is passed on; horizontal scrolling is dropped.
    Mouse.onMouseScroll(yoffset);
  }
}

/*
 * Injects at the start of the game's key event handler, so every key event first updates the mod's
 * static Keyboard state. Escape pressed in game with no screen open shows ModGuiIngameMenu and
 * cancels the game's own handling of that event.
 */
package net.draravo.core.asm.version_116.client;

import net.draravo.gui.ModGuiIngameMenu;
import net.draravo.utils.Keyboard;
import net.minecraft.client.KeyboardListener;
import net.minecraft.client.Minecraft;

import org.lwjgl.glfw.GLFW;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Feeds the window's key events to the mod's keyboard state; escape in game opens the mod's in-game
 * menu.
 */
@Mixin(KeyboardListener.class)
public class MixinKeyboardListener {

  @Inject(method = "onKeyEvent", at = @At("HEAD"), cancellable = true)
  private void onKeyEvent(long windowPointer, int key, int scanCode, int action, int modifiers,
      CallbackInfo callbackInfo) {
    // Runs before the escape check, so the mod's key state records the key even when the rest of
    // the handler is cancelled.
    Keyboard.onKeyEvent(key, scanCode, action, modifiers);
    Minecraft minecraft = Minecraft.getInstance();
    if (key == GLFW.GLFW_KEY_ESCAPE && action == GLFW.GLFW_PRESS && minecraft.currentScreen == null
        && minecraft.player != null) {
      minecraft.displayGuiScreen(new ModGuiIngameMenu());
      // Cancelling skips the rest of the game's key handler for this event, so it takes no further
      // action on this escape press.
      callbackInfo.cancel();
    }
  }
}

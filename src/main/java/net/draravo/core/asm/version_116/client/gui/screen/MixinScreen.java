/*
 * Adds drawing to the end of the render of every vanilla screen except RealmsNotificationsScreen.
 * While FastBoot is unfinished, it draws a red progress bar 5 pixels tall across the top with a
 * centred percentage below it, then always calls the render tick listener's menu overlay. It also
 * skips the gradient fill in renderBackground when the gui background setting is off.
 */
package net.draravo.core.asm.version_116.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.realmsclient.gui.screens.RealmsNotificationsScreen;

import net.draravo.gui.LabyModLoadingGui;
import net.draravo.main.LabyMod;
import net.draravo.utils.DrawUtils;
import net.draravo.utils.FastBoot;
import net.draravo.utils.ModColor;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.screen.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Screen.class)
public class MixinScreen {

  @Shadow
  public int width;

  @Inject(
      method = "render",
      at = @At("RETURN")
  )
  public void injectDrawOverlay(MatrixStack matrixStack, int mouseX, int mouseY,
      float partialTicks,
      CallbackInfo callbackInfo) {

    // This screen gets neither the progress bar nor the menu overlay.
    if ((Object) this instanceof RealmsNotificationsScreen) {
      return;
    }
    if (!FastBoot.isFullyDone()) {
      float progress = LabyModLoadingGui.getInstance().getProgress();
      DrawUtils drawUtils = LabyMod.getInstance().getDrawUtils();
      // The bar width is the screen width times progress, so progress is treated as a fraction
      // from 0 to 1. For example, a width of 854 at 0.5 fills 427 pixels.
      AbstractGui.fill(matrixStack, 0, 0, (int) (this.width / 1.0 * progress), 5,
          ModColor.toRGB(220, 100, 100, 255));
      // The percentage is rounded, so a progress of 0.456 shows 46%, drawn at y 6 just below the
      // 5-pixel bar.
      drawUtils.drawCenteredString(matrixStack, (int) Math.round(progress * 100.0) + "%",
          this.width / 2.0, 6.0, 1.0);
    }

    LabyMod.getInstance().getRenderTickListener()
        .drawMenuOverlay(matrixStack, mouseX, mouseY, partialTicks);
  }

  @Inject(
      method = "renderBackground(Lcom/mojang/blaze3d/matrix/MatrixStack;I)V",
      at = @At(
          value = "INVOKE",
          target = "Lnet/minecraft/client/gui/screen/Screen;fillGradient"
              + "(Lcom/mojang/blaze3d/matrix/MatrixStack;IIIIII)V",
          shift = At.Shift.BEFORE
      ),
      cancellable = true
  )
  private void removeBackground(MatrixStack matrixStack, int vOffset, CallbackInfo ci) {
    // Cancelling just before fillGradient skips that call and everything after it in
    // renderBackground.
    if (!LabyMod.getSettings().guiBackground) {
      ci.cancel();
    }
  }
}

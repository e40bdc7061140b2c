/*
 * Stops the vanilla boss overlay from drawing one boss bar by cancelling the method at its start.
 * It does this when the boss bar setting is off, or when a server banner is active while the tab
 * list was drawn within the last 40 ms.
 */
package net.draravo.core.asm.version_116.client.gui.overlay;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.draravo.ingamegui.Module;
import net.draravo.main.LabyMod;
import net.minecraft.client.gui.overlay.BossOverlayGui;
import net.minecraft.world.BossInfo;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BossOverlayGui.class)
public class MixinBossOverlayGui {

  @Inject(
      method = "func_238485_a_", at = @At("HEAD"), cancellable = true)
  public void disableBossBar(MatrixStack matrixStack, int x, int y, BossInfo bossInfo,
      CallbackInfo ci) {
    // lastTablistRendered is compared against currentTimeMillis as a millisecond timestamp. For
    // example, a value of 1000 keeps this true until the clock passes 1040.
    boolean tablistIsRendered = Module.lastTablistRendered + 40 >= System.currentTimeMillis();

    // && binds tighter than ||, so the disabled setting cancels on its own, while the server
    // banner cancels only together with a recently drawn tab list.
    if (!LabyMod.getSettings().showBossBar
        || LabyMod.getInstance().getPriorityOverlayRenderer().hasServerBanner()
        && tablistIsRendered) {
      ci.cancel();
    }
  }

}

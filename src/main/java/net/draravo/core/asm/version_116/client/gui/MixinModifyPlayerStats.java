/*
 * Mixin into func_238457_e_ of the in-game HUD that gates two heart-flicker blits and adds a
 * saturation row. The fifth and sixth blit calls are both routed through one settings check. When
 * showSaturation is on and the mount health value is 0, one hook lowers a captured int local by 10
 * and another draws saturation icons 10 pixels above height minus 39. Both hooks test that same
 * condition, so the shift and the drawn row stay in step.
 */
package net.draravo.core.asm.version_116.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.draravo.core.LabyModCore;
import net.draravo.main.LabyMod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.IngameGui;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.FoodStats;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(IngameGui.class)
public abstract class MixinModifyPlayerStats {

  /**
   * Icon edge in pixels and the texture's width and height, passed to the sized blit overload.
   */
  private static final int SATURATION_SIZE = 9;
  private static final int TEXTURE_SIZE = 256;

  @Shadow
  protected abstract int getRenderMountHealth(LivingEntity entity);

  @Shadow
  protected abstract LivingEntity getMountEntity();

  @Redirect(method = "func_238457_e_",
      at = @At(value = "INVOKE",
          target = "Lnet/minecraft/client/gui/IngameGui;blit(Lcom/mojang/blaze3d/matrix/MatrixStack;IIIIII)V",
          ordinal = 4))
  private void redirectHeartFlickerHalf(IngameGui ingameGui, MatrixStack matrixStack, int x, int y,
      int uOffset, int vOffset, int uWidth, int vHeight) {
    this.shouldRenderHeartFlicker(ingameGui, matrixStack, x, y, uOffset, vOffset, uWidth, vHeight);
  }

  @Redirect(method = "func_238457_e_",
      at = @At(value = "INVOKE",
          target = "Lnet/minecraft/client/gui/IngameGui;blit(Lcom/mojang/blaze3d/matrix/MatrixStack;IIIIII)V",
          ordinal = 5))
  private void redirectHeartFlickerFull(IngameGui ingameGui, MatrixStack matrixStack, int x, int y,
      int uOffset, int vOffset, int uWidth, int vHeight) {
    this.shouldRenderHeartFlicker(ingameGui, matrixStack, x, y, uOffset, vOffset, uWidth, vHeight);
  }

  private void shouldRenderHeartFlicker(IngameGui ingameGui, MatrixStack matrixStack, int x, int y,
      int uOffset, int vOffset, int uWidth, int vHeight) {
    // Flicker icons draw only with old hearts off and player animation on; any other combination
    // drops both calls.
    if (!LabyMod.getSettings().oldHearts && LabyMod.getSettings().playerAnimation) {
      ingameGui.blit(matrixStack, x, y, uOffset, vOffset, uWidth, vHeight);
    }
  }

  /**
   * Targets the eleventh int local (ordinal 10), captured right after the second endStartSection
   * call.
   */
  @ModifyVariable(method = "func_238457_e_",
      at = @At(value = "INVOKE",
          target = "Lnet/minecraft/profiler/IProfiler;endStartSection(Ljava/lang/String;)V", shift = At.Shift.AFTER, ordinal = 1), ordinal = 10)
  public int modifyAirBar(int height) {
    int renderMountHealth = this.getRenderMountHealth(this.getMountEntity());
    boolean modifyAirBar = LabyMod.getSettings().showSaturation && renderMountHealth == 0;

    if (!modifyAirBar) {
      return height;
    }

    FoodStats foodStats = LabyModCore.getMinecraft().getPlayer().getFoodStats();
    // Example: with saturation 3.5 the value drops by 10; at exactly 0 it is returned unchanged.
    return height - (foodStats.getSaturationLevel() > 0f ? 10 : 0);
  }

  @Inject(method = "func_238457_e_", at = @At(
      value = "INVOKE",
      target = "Lnet/minecraft/profiler/IProfiler;endStartSection(Ljava/lang/String;)V",
      shift = At.Shift.AFTER,
      ordinal = 2))
  public void renderSecondaryBar(MatrixStack matrixStack, CallbackInfo ci) {
    int renderMountHealth = this.getRenderMountHealth(this.getMountEntity());
    if (LabyMod.getSettings().showSaturation && renderMountHealth == 0) {
      FoodStats foodStats = LabyModCore.getMinecraft().getPlayer().getFoodStats();

      // Row anchor is half the scaled width plus 91; the first tile starts 9 pixels left of it and
      // each next tile 8 further left.
      int x = Minecraft.getInstance().getMainWindow().getScaledWidth() / 2 + 91;
      int y = Minecraft.getInstance().getMainWindow().getScaledHeight() - 39;

      int foodY = y - 10;
      float saturation = foodStats.getSaturationLevel();
      // One tile per two saturation points, rounding up: saturation 4.5 gives tiles 0 to 2, and 0
      // gives none.
      for (int tile = 0; tile < saturation / 2; tile++) {
        int foodX = x - tile * 8 - 9;

        IngameGui.blit(matrixStack, foodX, foodY, 16, 27, SATURATION_SIZE, SATURATION_SIZE,
            TEXTURE_SIZE, TEXTURE_SIZE);
        // Each tile gets the base icon; u 52 is layered on when saturation exceeds 2*tile+1 and u
        // 61 when it equals it. For 5.0, tiles 0 and 1 get u 52 and tile 2 gets u 61.
        if (tile * 2 + 1 < saturation) {
          IngameGui.blit(matrixStack, foodX, foodY, 52, 27, SATURATION_SIZE, SATURATION_SIZE,
              TEXTURE_SIZE, TEXTURE_SIZE);
        }
        if (tile * 2 + 1 == saturation) {
          IngameGui.blit(matrixStack, foodX, foodY, 61, 27, SATURATION_SIZE, SATURATION_SIZE,
              TEXTURE_SIZE, TEXTURE_SIZE);
        }
      }
    }
  }

}

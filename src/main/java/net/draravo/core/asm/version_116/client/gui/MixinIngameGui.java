/*
 * Mixin into the in-game HUD that swaps in mod versions of the chat and tab-list overlays and
 * gates several vanilla draw calls on mod settings and HUD modules. After construction the two
 * final fields are replaced. Crosshair, sidebar and potion-icon drawing are cancelled at their
 * start when the mod takes them over. Overlay events fire before and after the main HUD pass, and
 * two hotbar calls are redirected so a shield is hidden under the classic PvP options.
 */
package net.draravo.core.asm.version_116.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.draravo.api.event.events.client.gui.RenderGameOverlayEvent;
import net.draravo.core_implementation.mc116.gui.GuiChatAdapter;
import net.draravo.core_implementation.mc116.gui.ModPlayerTabOverlay;
import net.draravo.ingamegui.Module;
import net.draravo.ingamegui.enums.EnumDisplayType;
import net.draravo.ingamegui.modules.PotionEffectsModule;
import net.draravo.ingamegui.modules.ScoreboardModule;
import net.draravo.main.LabyMod;
import net.draravo.utils.PlayerUtils;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.IngameGui;
import net.minecraft.client.gui.NewChatGui;
import net.minecraft.client.gui.overlay.PlayerTabOverlayGui;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.scoreboard.ScoreObjective;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(IngameGui.class)
public abstract class MixinIngameGui {

  @Shadow
  protected abstract void renderHotbarItem(int x, int y, float partialTicks, PlayerEntity player,
      ItemStack stack);

  @Mutable
  @Shadow
  @Final
  private NewChatGui persistantChatGUI;

  @Mutable
  @Shadow
  @Final
  protected PlayerTabOverlayGui overlayPlayerList;

  /**
   * Running at RETURN means the vanilla constructor has already set both fields, so these
   * replacements win, and every later use inside IngameGui goes through the mod versions.
   */
  @Inject(method = "<init>", at = @At("RETURN"))
  public void overwritePlayerTabOverlay(Minecraft minecraft, CallbackInfo callbackInfo) {
    this.persistantChatGUI = new GuiChatAdapter(minecraft);
    // The double cast is needed because the mixin class is not an IngameGui at compile time; at
    // runtime this is the IngameGui instance.
    this.overlayPlayerList = new ModPlayerTabOverlay(minecraft, (IngameGui) (Object) this);
  }

  /**
   * Removes the crosshair when the mod requested.
   */
  @Inject(method = "func_238456_d_", at = @At("HEAD"), cancellable = true)
  private void disableCrosshair(MatrixStack matrixStack, CallbackInfo ci) {
    if (LabyMod.getInstance().getLabyModAPI().isCrosshairHidden()) {
      ci.cancel();
    }
  }

  /**
   * Called when the sidebar is drawn; cancels it while the scoreboard module replaces it.
   */
  @Inject(method = "func_238447_a_", at = @At("HEAD"), cancellable = true)
  public void shouldRenderSidebar(MatrixStack matrixStack, ScoreObjective objective,
      CallbackInfo callbackInfo) {
    // Both conditions must hold; if either is false the vanilla sidebar still draws.
    if (ScoreboardModule.isEnabled() && Module.isDrawn()) {
      callbackInfo.cancel();
    }
  }

  @Inject(method = "renderPotionIcons", at = @At("HEAD"), cancellable = true)
  private void shouldRenderPotions(MatrixStack matrixStack, CallbackInfo callbackInfo) {
    // The vanilla potion icons are cancelled only when the module is shown and enabled in game, and
    // modules are being drawn, so exactly one of the two draws them.
    Module module = Module.getModuleByClass(PotionEffectsModule.class);
    boolean enabled = module.isShown() && module.isEnabled(EnumDisplayType.INGAME) && Module.isDrawn();
    if (enabled) {
      callbackInfo.cancel();
    }
  }

  /**
   * Fires the PRE overlay event inside renderIngameGui, just before its first armorItemInSlot
   * call.
   */
  @Inject(method = "renderIngameGui",
      at = @At(value = "INVOKE",
          target = "Lnet/minecraft/entity/player/PlayerInventory;armorItemInSlot(I)Lnet/minecraft/item/ItemStack;",
          ordinal = 0))
  public void injectPreRenderGameOverlay(MatrixStack matrixStack, float partialTicks,
      CallbackInfo callbackInfo) {

    // The matrix push and pop keep listener transforms from leaking into the vanilla HUD drawn
    // afterwards.
    RenderSystem.pushMatrix();
    RenderSystem.enableAlphaTest();
    RenderSystem.enableBlend();
    LabyMod.getInstance().getEventService().fireEvent(
        new RenderGameOverlayEvent(RenderGameOverlayEvent.Phase.PRE, matrixStack, partialTicks)
    );
    // Alpha test and blend are enabled again and the color reset to opaque white, so the remaining
    // vanilla drawing starts from this state whatever listeners changed.
    RenderSystem.enableAlphaTest();
    RenderSystem.enableBlend();
    RenderSystem.popMatrix();
    RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
  }

  /**
   * TAIL places the POST event after all vanilla HUD drawing, wrapped in its own push and pop.
   */
  @Inject(method = "renderIngameGui", at = @At("TAIL"))
  public void injectAfterRender(MatrixStack matrixStack, float partialTicks,
      CallbackInfo callbackInfo) {
    RenderSystem.pushMatrix();
    LabyMod.getInstance().getEventService().fireEvent(
        new RenderGameOverlayEvent(RenderGameOverlayEvent.Phase.POST, matrixStack, partialTicks)
    );
    RenderSystem.popMatrix();
  }

  /**
   * Replaces only the third blit call in renderHotbar (ordinal 2).
   */
  @Redirect(method = "renderHotbar",
      at = @At(value = "INVOKE",
          target = "Lnet/minecraft/client/gui/IngameGui;blit(Lcom/mojang/blaze3d/matrix/MatrixStack;IIIIII)V",
          ordinal = 2))
  private void redirectOffhandTexture(IngameGui ingameGui, MatrixStack matrixStack, int x, int y,
      int uOffset, int vOffset, int uWidth, int vHeight) {
    // The blit is skipped only when classic PvP and old sword are both on and
    // PlayerUtils.getLeftItemStack of the client player returns a shield; otherwise it runs with
    // unchanged arguments.
    if (LabyMod.getSettings().classicPvP && LabyMod.getSettings().oldSword && PlayerUtils
        .getLeftItemStack(Minecraft.getInstance().player).getItem() == Items.SHIELD) {
      return;
    }

    ingameGui.blit(matrixStack, x, y, uOffset, vOffset, uWidth, vHeight);
  }

  /**
   * Replaces the second renderHotbarItem call (ordinal 1) and tests the stack passed to that call,
   * not the player's hand.
   */
  @Redirect(method = "renderHotbar",
      at = @At(value = "INVOKE",
          target = "Lnet/minecraft/client/gui/IngameGui;renderHotbarItem(IIFLnet/minecraft/entity/player/PlayerEntity;Lnet/minecraft/item/ItemStack;)V",
          ordinal = 1))
  private void redirectOffhandItem(IngameGui ingameGui, int x, int y, float partialTicks,
      PlayerEntity player, ItemStack stack) {
    if (LabyMod.getSettings().classicPvP && LabyMod.getSettings().oldSword
        && stack.getItem() == Items.SHIELD) {
      return;
    }

    // The shadowed method performs the original item drawing for every case not skipped above.
    this.renderHotbarItem(x, y, partialTicks, player, stack);
  }
}

/*
 * Extends the vanilla main menu. After init, it marks the multiplayer warning as skipped, clears
 * the tutorial step and remembers the button whose translation key is menu.online. With quick play
 * on, that button is relabelled each frame with the last server address and connects there when
 * pressed. Each frame it also draws the splash loader and a version label, and swaps in the
 * loader's custom splash text when it has one. Clicks the splash loader accepts end mouse handling
 * before vanilla sees them.
 */
package net.draravo.core.asm.version_116.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;

import javax.annotation.Nullable;

import net.draravo.core.asm.LabyModCoreMod;
import net.draravo.core_implementation.mc116.client.gui.widget.button.LabyModButton;
import net.draravo.main.LabyMod;
import net.draravo.splash.SplashLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.ConnectingScreen;
import net.minecraft.client.gui.screen.MainMenuScreen;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.tutorial.TutorialSteps;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MainMenuScreen.class)
public abstract class MixinMainMenuScreen extends Screen {

  /**
   * Overwritten on every render by injectRender, which keeps the current value when the loader has
   * no custom text.
   */
  @Shadow
  @Nullable
  private String splashText;

  /**
   * Stays null until init finds a matching button, which is why onRenderMainMenu checks it before
   * use.
   */
  private Button realmsButton;

  protected MixinMainMenuScreen(ITextComponent titleIn) {
    super(titleIn);
  }

  @Inject(method = "init", at = @At("TAIL"))
  public void overwriteRealmsButton(CallbackInfo callbackInfo) {
    // skipMultiplayerWarning is only called while the LabyMod flag is false. Setting the flag
    // afterwards keeps later init calls from repeating it while the flag stays true.
    if (!LabyMod.getInstance().isSkipMultiplayerWarning()) {
      LabyMod.getInstance().skipMultiplayerWarning();
      LabyMod.getInstance().setSkipMultiplayerWarning(true);
    }
    Minecraft.getInstance().gameSettings.skipMultiplayerWarning = true;
    Minecraft.getInstance().gameSettings.tutorialStep = TutorialSteps.NONE;
    // Only Button instances are checked, and the key match ignores case. If several buttons match,
    // the last one in the list is kept.
    for (Widget button : this.buttons) {
      if (!(button instanceof Button)) {
        continue;
      }
      ITextComponent message = button.getMessage();
      if (message instanceof TranslationTextComponent) {
        TranslationTextComponent translation = (TranslationTextComponent) message;
        if (translation.getKey().equalsIgnoreCase("menu.online")) {
          this.realmsButton = (Button) button;
        }
      }
    }
  }

  @Inject(method = "switchToRealms", at = @At("HEAD"), cancellable = true)
  public void injectAddress(CallbackInfo callbackInfo) {
    // With quick play off, or with a null or empty last server, the method returns without
    // cancelling, so vanilla switchToRealms runs as usual.
    String address = Minecraft.getInstance().gameSettings.lastServer;
    if (LabyMod.getSettings().quickPlay) {
      if (address == null || address.isEmpty()) {
        return;
      }
      LabyMod.getInstance().connectToServer(Minecraft.getInstance().gameSettings.lastServer);
      callbackInfo.cancel();
    }
  }


  /**
   * Runs right after the first blit call inside render, so these drawings land between that blit
   * and the rest of the vanilla menu.
   */
  @Inject(method = "render", at = @At(
      value = "INVOKE",
      target = "Lnet/minecraft/client/gui/screen/MainMenuScreen;blit(Lcom/mojang/blaze3d/matrix/MatrixStack;IIFFIIII)V",
      shift = At.Shift.AFTER,
      ordinal = 0
  ))
  public void injectRender(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks,
      CallbackInfo callbackInfo) {
    this.splashText = this.onRenderMainMenu(matrixStack, mouseX, mouseY, this.splashText);
  }

  @Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
  public void injectSplashLoaderMouse(double mouseX, double mouseY, int button,
      CallbackInfoReturnable<Boolean> callbackInfo) {
    // setReturnValue on a cancellable callback also cancels it, so vanilla buttons never see a
    // click the splash loader accepted.
    if (SplashLoader.getLoader().onClick(mouseX, mouseY)) {
      callbackInfo.setReturnValue(true);
    }
  }

  private String onRenderMainMenu(MatrixStack matrixStack, int mouseX, int mouseY,
      String splashText) {
    SplashLoader.getLoader().render(matrixStack, mouseX, mouseY);

    // The label sits at x 2, and its height depends on Forge. For example, on a screen height of
    // 480 it is drawn at y 430 with Forge and at y 460 without.
    LabyMod.getInstance().getDrawUtils()
        .drawString(matrixStack, "LabyMod 3.9.24 ", 2D,
            LabyMod.getInstance().getDrawUtils().getHeight() -
                (LabyModCoreMod.isForge() ? 50 : 20));

    // The label and press action are reset every frame. Addresses longer than 16 characters are
    // cut to their first 16, so a 20-character address shows only its start. The cast requires the
    // button to implement LabyModButton.
    if (this.realmsButton != null) {
      String address = Minecraft.getInstance().gameSettings.lastServer;
      if (LabyMod.getSettings().quickPlay && address != null && !address.isEmpty()) {
        this.realmsButton
            .setMessage(new StringTextComponent(address.length() > 16 ?
                address.substring(0, 16) : address));
        ((LabyModButton) this.realmsButton)
            .setPressable(press -> this.minecraft.displayGuiScreen(new ConnectingScreen(
                MixinMainMenuScreen.this,
                this.minecraft,
                new ServerData(address, address, false))));
      }
    }
    String customSplashText = SplashLoader.getLoader().getCustomSplashText();

    return customSplashText == null ? splashText : customSplashText;
  }
}

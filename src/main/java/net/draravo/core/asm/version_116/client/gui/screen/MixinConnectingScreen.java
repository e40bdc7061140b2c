/*
 * Blocks server connections made through the connecting screen until FastBoot reports it is fully
 * done. The injected check runs at the head of connect. While loading is unfinished, it cancels
 * the connection and queues a disconnected screen whose title and message come from translated
 * fastboot keys. That screen has the previous screen as its parent.
 */
package net.draravo.core.asm.version_116.client.gui.screen;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.draravo.main.lang.LanguageManager;
import net.draravo.utils.FastBoot;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.ConnectingScreen;
import net.minecraft.client.gui.screen.DisconnectedScreen;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.text.StringTextComponent;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ConnectingScreen.class)
public class MixinConnectingScreen {

  /**
   * This field is passed as the parent of the disconnected screen, so the screen shown before
   * connecting is the one it points back to.
   */
  @Shadow
  @Final
  private Screen previousGuiScreen;

  @Inject(
      method = "connect",
      at = @At(value = "HEAD", ordinal = 0),
      cancellable = true
  )
  private void cancelConnect(String host, int port, CallbackInfo callbackInfo) {
    if (!FastBoot.isFullyDone()) {
      // Each blocked attempt's executor is shut down once its one task has run.
      ExecutorService executor = Executors.newSingleThreadExecutor();
      // The display call goes through Minecraft.execute from a separate thread, so the screen
      // switch runs as a queued client task instead of inside connect, which is still running.
      executor.execute(
          () -> Minecraft.getInstance().execute(() -> Minecraft.getInstance()
              .displayGuiScreen(new DisconnectedScreen(
                  this.previousGuiScreen,
                  new StringTextComponent(LanguageManager.translate("fastboot_resource_loading_title")),
                  new StringTextComponent(LanguageManager.translate("fastboot_resource_loading_message")
                  )
              )))
      );
      executor.shutdown();
      // Cancelling skips the whole original connect body, so no connection is attempted while
      // resources are still loading.
      callbackInfo.cancel();
    }
  }
}

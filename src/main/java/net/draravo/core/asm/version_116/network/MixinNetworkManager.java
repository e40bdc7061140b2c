/*
 * Mixes into the game's NetworkManager so that its netty channel can be read through
 * AccessibleNetworkManager. It also prints the stack trace of every exception that reaches
 * exceptionCaught while debug mode is active.
 */
package net.draravo.core.asm.version_116.network;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;

import net.draravo.core_implementation.mc116.client.network.AccessibleNetworkManager;
import net.draravo.support.util.Debug;
import net.minecraft.network.NetworkManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(NetworkManager.class)
public class MixinNetworkManager implements AccessibleNetworkManager {

  /**
   * Shadowed, so getChannel returns the target object's own channel field rather than a copy held
   * by the mixin.
   */
  @Shadow
  private Channel channel;

  /**
   * Injected at HEAD without cancellation, so the trace is printed first and the original handler
   * still runs afterwards.
   */
  @Inject(method = "exceptionCaught", at = @At("HEAD"))
  private void printExceptionCaught(ChannelHandlerContext channelHandlerContext, Throwable throwable,
      CallbackInfo callbackInfo) {
    if (Debug.isActive()) {
      throwable.printStackTrace();
    }
  }

  @Override
  public Channel getChannel() {
    return this.channel;
  }

}

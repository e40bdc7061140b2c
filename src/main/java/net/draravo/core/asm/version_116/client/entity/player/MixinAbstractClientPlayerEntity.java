/*
 * Mixin into the client player that passes the vanilla field-of-view modifier through the event
 * service each time it returns, so listeners can replace it. One event object is reused for every
 * call, so its fov is overwritten before each fire and read back afterwards.
 */
package net.draravo.core.asm.version_116.client.entity.player;

import net.draravo.api.event.EventService;
import net.draravo.api.event.events.client.player.FOVUpdateEvent;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractClientPlayerEntity.class)
public class MixinAbstractClientPlayerEntity {

  private final FOVUpdateEvent event = new FOVUpdateEvent(0);


  @Inject(method = "getFovModifier", at = @At("RETURN"), cancellable = true)
  public void injectFovUpdateEvent(CallbackInfoReturnable<Float> callbackInfoReturnable) {
    this.event.setFov(callbackInfoReturnable.getReturnValue());
    EventService.getInstance().fireEvent(this.event);
    // Whatever value listeners leave in the event becomes the method's return value.
    callbackInfoReturnable.setReturnValue(this.event.getFov());
  }

}

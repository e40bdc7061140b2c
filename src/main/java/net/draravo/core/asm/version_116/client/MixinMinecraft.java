package net.draravo.core.asm.version_116.client;

import net.draravo.api.event.events.client.TickEvent;
import net.draravo.main.LabyMod;
import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Creates the mod as the game starts and fires its TickEvent around every game tick.
 */
@Mixin(Minecraft.class)
public class MixinMinecraft {

  @Inject(method = "<init>", at = @At("RETURN"))
  private void createLabyMod(CallbackInfo callbackInfo) {
    new LabyMod();
  }

  @Inject(method = "runTick", at = @At("HEAD"))
  private void firePreTick(CallbackInfo callbackInfo) {
    LabyMod.getInstance().getEventService().fireEvent(new TickEvent(TickEvent.Phase.PRE));
  }

  @Inject(method = "runTick", at = @At("RETURN"))
  private void firePostTick(CallbackInfo callbackInfo) {
    LabyMod.getInstance().getEventService().fireEvent(new TickEvent(TickEvent.Phase.POST));
  }
}

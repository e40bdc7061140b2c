/*
 * Hooks the game client in three places. It creates LabyMod once the client's constructor returns,
 * and fires TickEvent with phase PRE at the start and POST at the end of every runTick. Before a
 * new world is loaded while one is already loaded on a server, it fires DisconnectServerEvent with
 * the server's host and port.
 */
package net.draravo.core.asm.version_116.client;

import net.draravo.api.event.events.client.TickEvent;
import net.draravo.api.event.events.network.server.DisconnectServerEvent;
import net.draravo.main.LabyMod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.world.ClientWorld;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Creates the mod as the game starts, fires its TickEvent around every game tick, and its
 * DisconnectServerEvent when the client leaves a server's world.
 */
@Mixin(Minecraft.class)
public class MixinMinecraft {

  /**
   * At RETURN the client's constructor has finished, so the game's own fields are set before the
   * mod is created.
   */
  @Inject(method = "<init>", at = @At("RETURN"))
  private void createLabyMod(CallbackInfo callbackInfo) {
    new LabyMod();
  }

  @Inject(method = "loadWorld", at = @At("HEAD"))
  private void fireDisconnect(ClientWorld world, CallbackInfo callbackInfo) {
    ServerData current = Minecraft.getInstance().getCurrentServerData();
    // Fires only while connected to a server with a world loaded and a different world (or null)
    // coming in. The first world after joining therefore fires nothing.
    if (current != null && Minecraft.getInstance().world != null && world != Minecraft.getInstance().world) {
      // serverIP is split at colons. For "host:25570" the event gets host "host" and port 25570.
      // Without a colon the port is 25565, and a non-numeric port makes parseInt throw
      // NumberFormatException.
      String[] address = current.serverIP.split(":");
      LabyMod.getInstance().getEventService().fireEvent(new DisconnectServerEvent(
          new net.draravo.utils.ServerData(address[0], address.length > 1 ? Integer.parseInt(address[1]) : 25565)));
    }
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

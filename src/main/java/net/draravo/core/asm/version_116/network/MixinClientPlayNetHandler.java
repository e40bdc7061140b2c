/*
 * Before the game handles a plugin message, fires a PayloadMessageEvent with its channel and
 * buffer for every channel. For the mod's channel it then reads a key string and a JSON string
 * from the buffer and fires a ServerMessageEvent with the parsed JSON. Both events go out before
 * the game's own handling runs.
 */
package net.draravo.core.asm.version_116.network;

import com.google.gson.JsonParser;

import net.draravo.api.event.events.network.PayloadMessageEvent;
import net.draravo.api.event.events.network.ServerMessageEvent;
import net.draravo.main.LabyMod;
import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.play.server.SCustomPayloadPlayPacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hands the server's plugin messages to the mod as PayloadMessageEvents; on the mod's channel a
 * message key and its JSON also become a ServerMessageEvent.
 */
@Mixin(ClientPlayNetHandler.class)
public class MixinClientPlayNetHandler {

  private static final String CHANNEL = "labymod:main";

  @Inject(method = "handleCustomPayload", at = @At("HEAD"))
  private void handleModPayload(SCustomPayloadPlayPacket packet, CallbackInfo callbackInfo) {
    LabyMod.getInstance().getEventService()
        .fireEvent(new PayloadMessageEvent(packet.getChannelName().toString(), packet.getBufferData()));
    if (packet.getChannelName().toString().equals(CHANNEL)) {
      PacketBuffer buffer = packet.getBufferData();
      // The message holds two strings in order: the key first, then the JSON body.
      String messageKey = buffer.readString();
      LabyMod.getInstance().getEventService()
          .fireEvent(new ServerMessageEvent(messageKey, JsonParser.parseString(buffer.readString())));
    }
  }
}

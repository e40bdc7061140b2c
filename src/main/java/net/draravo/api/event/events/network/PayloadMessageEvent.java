/*
 * Carries a plugin message from the server: the channel name and the payload buffer as they were
 * passed in.
 */
package net.draravo.api.event.events.network;

import net.draravo.api.event.Event;
import net.minecraft.network.PacketBuffer;

/**
 * A plugin message from the server, on a named channel.
 */
public class PayloadMessageEvent implements Event {

    private final String channelName;
    /**
     * Listeners share this one buffer, so each read moves its reader index for everyone who reads
     * after.
     */
    private final PacketBuffer packetBuffer;

    public PayloadMessageEvent(String channelName, PacketBuffer packetBuffer) {
        this.channelName = channelName;
        this.packetBuffer = packetBuffer;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public PacketBuffer getPacketBuffer() {
        return this.packetBuffer;
    }
}

package net.draravo.api.event.events.network;

import net.draravo.api.event.Event;

/**
 * Event will be called when a packet is coming in.
 *
 * <br>
 * Called when: A packet is coming in
 */
public class IncomingPacketEvent implements Event {

    /**
     * Typed as Object so that any packet class can pass through; listeners must check the type
     * before casting.
     */
    private final Object packet;

    public IncomingPacketEvent(Object packet) {
        this.packet = packet;
    }

    /**
     * Get the incoming packet.
     *
     * @return the actual packet instance
     */
    public Object getPacket() {
        return this.packet;
    }

}

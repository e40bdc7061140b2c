package net.draravo.api.event.events.labymod.addon;

import net.draravo.api.event.Event;
import net.draravo.labyconnect.packets.PacketAddonDevelopment;

/**
 * A development addon packet event, which gets fired when the user receives a message in a {@link net.draravo.labyconnect.packets.PacketAddonDevelopment}.
 *
 * <br>
 * Called when: User receives a message in a {@link net.draravo.labyconnect.packets.PacketAddonDevelopment}
 */
public class PacketAddonDevelopmentEvent implements Event {

    /**
     * The packet is passed through as received; the event adds nothing and does not read or filter
     * its contents.
     */
    private final PacketAddonDevelopment packetAddonDevelopment;

    public PacketAddonDevelopmentEvent(PacketAddonDevelopment packetAddonDevelopment) {
        this.packetAddonDevelopment = packetAddonDevelopment;
    }

    /**
     * Get the {@link PacketAddonDevelopment}.
     *
     * @return the packet of the development addon
     */
    public PacketAddonDevelopment getPacketAddonDevelopment() {
        // Listeners all share this same packet instance.
        return packetAddonDevelopment;
    }
}

package net.draravo.api.event.events.labymod.addon;

import net.draravo.api.event.Event;
import net.draravo.labyconnect.packets.PacketAddonMessage;

/**
 * A addon packet event, which gets fired when the user receives a message in a {@link net.draravo.labyconnect.packets.PacketAddonMessage}.
 *
 * <br>
 * Called when: User receives a message in a {@link net.draravo.labyconnect.packets.PacketAddonMessage}
 */
public class PacketAddonMessageEvent implements Event {

    /**
     * The packet is passed through as received; its contents are left to listeners to interpret.
     */
    private final PacketAddonMessage packetAddonMessage;

    public PacketAddonMessageEvent(PacketAddonMessage packetAddonMessage) {
        this.packetAddonMessage = packetAddonMessage;
    }

    /**
     * Get the {@link PacketAddonMessage}.
     *
     * @return the packet of the addon
     */
    public PacketAddonMessage getPacketAddonMessage() {
        // Every listener receives this same packet instance.
        return packetAddonMessage;
    }
}

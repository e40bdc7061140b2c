package net.draravo.labyconnect.packets;

/**
 * A packet of the mod's chat protocol, for addons; nothing sends it in this version.
 */
public class PacketAddonDevelopment {
}

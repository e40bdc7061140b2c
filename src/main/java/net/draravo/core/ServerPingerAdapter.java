package net.draravo.core;

/**
 * Server pinging of the Minecraft version.
 */
public interface ServerPingerAdapter {
}

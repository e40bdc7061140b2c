package net.draravo.core_implementation.mc116;

import net.draravo.core.ServerPingerAdapter;

/**
 * Server pinging needs no version-specific help in 1.16.
 */
public class ServerPingerImplementation implements ServerPingerAdapter {
}

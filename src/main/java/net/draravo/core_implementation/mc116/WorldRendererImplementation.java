package net.draravo.core_implementation.mc116;

import net.draravo.core.WorldRendererAdapter;

/**
 * World rendering needs no version-specific help in 1.16.
 */
public class WorldRendererImplementation implements WorldRendererAdapter {
}

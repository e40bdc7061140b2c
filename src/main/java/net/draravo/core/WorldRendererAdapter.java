package net.draravo.core;

/**
 * World rendering of the Minecraft version.
 */
public interface WorldRendererAdapter {
}

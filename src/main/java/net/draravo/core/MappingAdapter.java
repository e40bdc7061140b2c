package net.draravo.core;

/**
 * Field names of the Minecraft version, for reflection.
 */
public interface MappingAdapter {
}

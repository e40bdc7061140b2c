package net.draravo.core;

/**
 * Sounds that the mod plays.
 */
public interface SoundAdapter {
}

package net.draravo.core;

/**
 * Math helpers of the Minecraft version.
 */
public interface MathAdapter {
}

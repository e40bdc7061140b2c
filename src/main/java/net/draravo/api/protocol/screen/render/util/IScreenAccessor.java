package net.draravo.api.protocol.screen.render.util;

/**
 * The screen that a server's widget GUI is shown in.
 */
public interface IScreenAccessor {
}

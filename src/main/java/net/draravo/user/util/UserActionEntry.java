package net.draravo.user.util;

/**
 * An entry of the menu shown for a player.
 */
public class UserActionEntry {
}

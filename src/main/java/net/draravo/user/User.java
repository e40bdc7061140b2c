package net.draravo.user;

/**
 * A player as the mod knows it.
 */
public class User {
}

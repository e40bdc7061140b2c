package net.draravo.user.cosmetic.util;

/**
 * The settings of one cosmetic a player wears.
 */
public class CosmeticData {
}

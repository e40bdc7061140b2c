package net.draravo.user.group;

/**
 * Where a user's group tag is rendered relative to the player.
 */
public enum EnumGroupDisplayType {

    /**
     * No group tag is displayed
     */
    NONE,

    /**
     * Renders a group tag above the players head
     */
    ABOVE_HEAD,

    /**
     * Renders the group tag beside the players name
     */
    BESIDE_NAME
}

package net.draravo.user.group;

/**
 * A group that players belong to (team, staff) and how it is shown.
 */
public class LabyGroup {

    /**
     * The id is a short, from -32,768 to 32,767.
     */
    private short id;
    private String name;
    private EnumGroupDisplayType display_type;
}

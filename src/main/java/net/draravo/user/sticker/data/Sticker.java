package net.draravo.user.sticker.data;

/**
 * A sticker of a pack.
 */
public class Sticker {

    /**
     * The id is a short, from -32,768 to 32,767.
     */
    private short id;
    private String name;
}

/*
 * Read-only holder of a sticker pack's short id, its name and its stickers.
 */
package net.draravo.user.sticker.data;

public class StickerPack {

    private short id;

    private String name;

    private Sticker[] stickers;

    public short getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public Sticker[] getStickers() {
        return this.stickers;
    }
}

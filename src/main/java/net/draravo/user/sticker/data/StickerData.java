/*
 * Holds an array of sticker packs; it has no default, so it starts null.
 */
package net.draravo.user.sticker.data;

public class StickerData {

    private StickerPack[] packs;

    public StickerPack[] getPacks() {
        return this.packs;
    }
}

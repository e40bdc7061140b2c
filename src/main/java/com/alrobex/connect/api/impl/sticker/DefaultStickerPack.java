/*
 * Assembles a sticker pack from its internal counterpart. The id, the name and the sticker list
 * are requested in parallel, and each internal sticker is turned into a view through
 * DefaultSticker.create. The future returned by create yields the pack once all three fields have
 * been stored. The getters only read those fields, so they are meaningful only after that future
 * has completed.
 */
package com.alrobex.connect.api.impl.sticker;

import com.alrobex.connect.api.impl.FutureUtils;
import com.alrobex.connect.api.sticker.Sticker;
import com.alrobex.connect.api.sticker.StickerPack;
import com.alrobex.connect.internal.StickerSystem;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public class DefaultStickerPack implements StickerPack {
    private List<Sticker> stickers;

    private int id;
    private String name;

    private DefaultStickerPack() {
    }

    /**
     * The sticker list takes two chained asynchronous steps: the internal list arrives first, then
     * mapList turns each entry into a DefaultSticker future, and the stickers field is set from
     * the list that mapList's future produces.
     */
    public static CompletableFuture<StickerPack> create(StickerSystem stickerSystem, com.alrobex.connect.internal.StickerPack stickerPack) {
        DefaultStickerPack out = new DefaultStickerPack();

        return FutureUtils.map(
                CompletableFuture.allOf(
                        stickerPack.getId().thenAccept(id -> out.id = id),
                        stickerPack.getName().thenAccept(name -> out.name = name),
                        FutureUtils.mapAsync(
                                stickerPack.getStickers(),
                                stickers -> FutureUtils.mapList(
                                        stickers,
                                        sticker -> DefaultSticker.create(stickerSystem, sticker)
                                )
                        ).thenAccept(stickers -> out.stickers = stickers)
                ),
                unused -> out
        );
    }

    @Override
    public List<Sticker> getStickers() {
        return stickers;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }
}

/*
 * Front for the session's sticker system. It exposes the user's own sticker packs as a loadable
 * value, forwards stop requests, and passes sticker-played events on to registered listeners. The
 * sticker system is looked up from the current session on every use rather than stored. Listeners
 * receive nothing until initialize has installed the single callback on the sticker system.
 * refreshOwnStickerPacks and invalidate act on the pack value through LoadableValue's load and
 * invalidate.
 */
package com.alrobex.connect.api.impl.sticker;

import com.alrobex.connect.api.LabyConnectApi;
import com.alrobex.connect.api.impl.FutureUtils;
import com.alrobex.connect.api.impl.LoadableValue;
import com.alrobex.connect.api.sticker.StickerPack;
import com.alrobex.connect.api.sticker.Stickers;
import com.alrobex.connect.internal.StickerSystem;
import com.alrobex.connect.listener.StickerListener;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultStickers implements Stickers {

    private final LabyConnectApi labyConnect;

    private final LoadableValue<List<StickerPack>> ownStickerPacks;
    /**
     * Copy-on-write: it is iterated from the callback set in initialize, so listeners may be added
     * or removed while a sticker event is being dispatched.
     */
    private final Collection<StickerListener> stickerListeners = new CopyOnWriteArrayList<>();

    public DefaultStickers(LabyConnectApi labyConnect) {
        this.labyConnect = labyConnect;
        // The loader chains two async steps: it fetches the internal packs, then wraps each one
        // with DefaultStickerPack.create, which itself waits for that pack's stickers.
        // stickerSystem() is called inside the lambda, so each load uses whichever session is
        // current at that moment.
        this.ownStickerPacks = LoadableValue.async(
                labyConnect,
                "stickerPacks",
                () -> FutureUtils.mapAsync(
                        stickerSystem().getUserStickerPacks(),
                        stickerPacks -> FutureUtils.mapList(
                                stickerPacks,
                                stickerPack -> DefaultStickerPack.create(stickerSystem(), stickerPack)
                        )
                )
        );
    }

    private StickerSystem stickerSystem() {
        return this.labyConnect.getSession().getStickerSystem();
    }

    @Override
    public LoadableValue<List<StickerPack>> getOwnStickerPacks() {
        return this.ownStickerPacks;
    }

    @Override
    public CompletableFuture<Void> stopPlaying() {
        return this.stickerSystem().stopPlaySticker();
    }

    @Override
    public void removeStickerListener(StickerListener stickerListener) {
        this.stickerListeners.remove(stickerListener);
    }

    @Override
    public void addStickerListener(StickerListener stickerListener) {
        this.stickerListeners.add(stickerListener);
    }

    @Override
    public void refreshOwnStickerPacks() {
        this.ownStickerPacks.load();
    }

    @Override
    public void initialize() {
        // The registration future is passed to FutureUtils.errorHandler and not returned, so
        // initialize does not wait for the callback to be installed.
        FutureUtils.errorHandler(
                this.labyConnect,
                this.stickerSystem().setStickerListener((uuid, stickerId) -> {
                    for (StickerListener stickerListener : this.stickerListeners) {
                        stickerListener.onStickerPlayed(uuid, stickerId);
                    }
                })
        );
    }

    @Override
    public void invalidate() {
        this.ownStickerPacks.invalidate();
    }
}

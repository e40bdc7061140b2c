package com.alrobex.connect.api.sticker;

import com.alrobex.connect.api.CachedObject;
import com.alrobex.connect.api.impl.LoadableValue;
import com.alrobex.connect.listener.StickerListener;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Manage in-game stickers.
 */
public interface Stickers extends CachedObject {

  /**
   * Get a list of your own sticker packs.
   *
   * @return A list of your own sticker packs.
   */
  LoadableValue<List<StickerPack>> getOwnStickerPacks();

  /**
   * Stop playing the current played sticker.
   */
  CompletableFuture<Void> stopPlaying();

  /**
   * Remove a sticker listener.
   *
   * @param stickerListener The listener that should be removed.
   */
  void removeStickerListener(StickerListener stickerListener);

  /**
   * Register a new sticker listener.
   *
   * @param stickerListener The listener that should receive new
   *                        events.
   */
  void addStickerListener(StickerListener stickerListener);

  /**
   * Refresh your own sticker pack.
   */
  void refreshOwnStickerPacks();
}

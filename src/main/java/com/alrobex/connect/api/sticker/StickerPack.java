package com.alrobex.connect.api.sticker;

import java.util.List;

/**
 * A sticker pack of a player.
 */
public interface StickerPack {

  /**
   * Get a list of all stickers that are contained in the pack.
   *
   * @return A list of stickers.
   */
  List<Sticker> getStickers();

  /**
   * Get the id of a sticker pack.
   *
   * @return The id of a sticker pack.
   */
  int getId();

  /**
   * Get the name of a sticker pack.
   *
   * @return The name of a sticker pack.
   */
  String getName();
}

package com.alrobex.connect.api.sticker;

/**
 * A in-game sticker.
 */
public interface Sticker {

  /**
   * Get the id of a sticker.
   *
   * @return The id of a sticker.
   */
  int getId();

  /**
   * Get the name of a sticker.
   *
   * @return The name of a sticker.
   */
  String getName();

  /**
   * Play the animation of this sticker.
   */
  void playSticker();
}

package net.draravo.utils;

/**
 * Items whose look the settings use as icons.
 */
public enum Material {
  /**
   * Appending new items last keeps the ordinals of these three.
   */
  BED, BOOK, EMERALD
}

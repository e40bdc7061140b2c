package net.draravo.ingamegui.enums;

/**
 * Where modules are drawn: over the game, or in the in-game menu.
 */
public enum EnumDisplayType {
  /**
   * Constant names are saved in the enabled attribute. Renaming one makes saved values throw when
   * parsed.
   */
  INGAME,
  ESCAPE
}

package net.draravo.utils;

/**
 * The chat colours, by their colour code and the name that TeamSpeak's [color=] tags use.
 */
public enum ModColor {
  BLACK('0'), DARKBLUE('1'), DARKGREEN('2'), DARKCYAN('3'), DARKRED('4'), PURPLE('5'), ORANGE('6'), GRAY('7'),
  DARKGRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), PINK('d'), YELLOW('e'), WHITE('f');

  private final char colorChar;

  ModColor(char colorChar) {
    this.colorChar = colorChar;
  }

  public char getColorChar() {
    return this.colorChar;
  }

  /** The formatting code for a colour or style character, e.g. cl("c") for red. */
  public static String cl(String code) {
    // Prefixes the section sign; the code is not checked, and a longer string passes through
    // whole.
    return "\u00a7" + code;
  }

  public static int toRGB(int red, int green, int blue, int alpha) {
    // Alpha goes in the top byte: toRGB(255, 0, 0, 255) is 0xFFFF0000; each part is masked, so 256
    // becomes 0.
    return (alpha & 255) << 24 | (red & 255) << 16 | (green & 255) << 8 | blue & 255;
  }
}

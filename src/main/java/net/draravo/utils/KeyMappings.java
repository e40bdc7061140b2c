/*
 * Maps the key codes kept in the settings from the older key numbering onto GLFW key codes. A
 * table filled once, when the class loads, is read by getNewKey.
 */
package net.draravo.utils;

import java.util.HashMap;
import java.util.Map;
import org.lwjgl.glfw.GLFW;

/**
 * Translates the key codes of older versions (LWJGL 2), which the settings keep, into the GLFW key
 * codes of 1.16.
 */
public class KeyMappings {

  /**
   * The keys are old codes and the values are GLFW codes. It is filled only in the static block
   * below.
   */
  private static final Map<Integer, Integer> KEYS = new HashMap<>();

  static {
    // Each keyboard row occupies consecutive old codes, and a letter's GLFW code equals its
    // uppercase character. For example, old code 17 is position 1 of "QWERTYUIOP", which is W.
    String letters = "QWERTYUIOP";
    for (int i = 0; i < letters.length(); i++) {
      KEYS.put(16 + i, (int) letters.charAt(i));
    }
    letters = "ASDFGHJKL";
    for (int i = 0; i < letters.length(); i++) {
      KEYS.put(30 + i, (int) letters.charAt(i));
    }
    letters = "ZXCVBNM";
    for (int i = 0; i < letters.length(); i++) {
      KEYS.put(44 + i, (int) letters.charAt(i));
    }
    // Old codes 2 to 10 become the keys 1 to 9, and 11 becomes 0.
    for (int i = 0; i < 9; i++) {
      KEYS.put(2 + i, GLFW.GLFW_KEY_1 + i);
    }
    KEYS.put(11, GLFW.GLFW_KEY_0);
    // Old codes 59 to 68 become F1 to F10. F11 and F12 are not next to them in the old numbering,
    // so they are mapped on their own below.
    for (int i = 0; i < 10; i++) {
      KEYS.put(59 + i, GLFW.GLFW_KEY_F1 + i);
    }
    KEYS.put(87, GLFW.GLFW_KEY_F11);
    KEYS.put(88, GLFW.GLFW_KEY_F12);
    KEYS.put(1, GLFW.GLFW_KEY_ESCAPE);
    KEYS.put(14, GLFW.GLFW_KEY_BACKSPACE);
    KEYS.put(15, GLFW.GLFW_KEY_TAB);
    KEYS.put(28, GLFW.GLFW_KEY_ENTER);
    KEYS.put(29, GLFW.GLFW_KEY_LEFT_CONTROL);
    KEYS.put(42, GLFW.GLFW_KEY_LEFT_SHIFT);
    KEYS.put(54, GLFW.GLFW_KEY_RIGHT_SHIFT);
    KEYS.put(56, GLFW.GLFW_KEY_LEFT_ALT);
    KEYS.put(57, GLFW.GLFW_KEY_SPACE);
    KEYS.put(58, GLFW.GLFW_KEY_CAPS_LOCK);
    KEYS.put(157, GLFW.GLFW_KEY_RIGHT_CONTROL);
    KEYS.put(184, GLFW.GLFW_KEY_RIGHT_ALT);
    KEYS.put(200, GLFW.GLFW_KEY_UP);
    KEYS.put(203, GLFW.GLFW_KEY_LEFT);
    KEYS.put(205, GLFW.GLFW_KEY_RIGHT);
    KEYS.put(208, GLFW.GLFW_KEY_DOWN);
    KEYS.put(199, GLFW.GLFW_KEY_HOME);
    KEYS.put(207, GLFW.GLFW_KEY_END);
    KEYS.put(201, GLFW.GLFW_KEY_PAGE_UP);
    KEYS.put(209, GLFW.GLFW_KEY_PAGE_DOWN);
    KEYS.put(210, GLFW.GLFW_KEY_INSERT);
    KEYS.put(211, GLFW.GLFW_KEY_DELETE);
  }

  /** The GLFW key for an old key code; a code it does not know stays as it is. */
  public static int getNewKey(int oldKey) {
    // A code that is not in the table is returned unchanged, so a value that is already a GLFW
    // code passes through.
    return KEYS.getOrDefault(oldKey, oldKey);
  }
}

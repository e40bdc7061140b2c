/*
 * Tracks held keys from raw key events and builds display names for keys. onKeyEvent fills a
 * shared static map from key code to scan code, which isKeyDown and isNewKeyDown query and
 * getKeyName reuses for its lookup.
 */
package net.draravo.utils;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.util.InputMappings;

import org.lwjgl.glfw.GLFW;

public final class Keyboard {

  private static final Map<Integer, Integer> PRESSED_KEYS = new HashMap<>();

  public static boolean isKeyDown(int keyCode) {
    return PRESSED_KEYS.containsKey(KeyMappings.getNewKey(keyCode));
  }

  public static boolean isNewKeyDown(int keyCode) {
    return PRESSED_KEYS.containsKey(keyCode);
  }

  public static String getKeyName(int keyCode) {
    String name = GLFW.glfwGetKeyName(keyCode, -1);

    if (name == null) {
      String translationKey = InputMappings.getInputByCode(keyCode,
          PRESSED_KEYS.getOrDefault(keyCode, 0)).getTranslationKey();
      // Keeps the last dot-separated part, so "key.keyboard.space" becomes "space" and then
      // "Space".
      String[] split = translationKey.split("\\.");
      name = split[split.length - 1];

      if (name.isEmpty()) {
        return name;
      }
    } else {
      name = name.toUpperCase();
    }

    // The "{#code}" form is reached only when GLFW returned an empty name.
    return name.isEmpty() ? "{#" + keyCode + "}"
        : Character.toUpperCase(name.charAt(0)) + name.substring(1);
  }

  public static void onKeyEvent(int keyCode, int scanCode, int action, int modifiers) {
    // GLFW reports keys it cannot identify as -1.
    if (keyCode == -1) {
      return;
    }

    switch (action) {
      // release
      case 0:
        PRESSED_KEYS.remove(keyCode);
        break;

      // press
      case 1:
        PRESSED_KEYS.put(keyCode, scanCode);
        break;

      // ignore for "hold" events
    }
  }
}

/*
 * Loads the language file lazily on the first translate call and keeps the map for later lookups.
 * A key missing from the file comes back unchanged, and a read failure surfaces as an
 * IllegalStateException.
 */
package net.draravo.main.lang;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The mod's texts by key, from its language file (lang/en_US.json); an unknown key reads as itself.
 */
public class LanguageManager {

  private static Map<String, String> translations;

  public static String translate(String key) {
    if (translations == null) {
      try (Reader reader = new InputStreamReader(LanguageManager.class.getResourceAsStream("/lang/en_US.json"),
          StandardCharsets.UTF_8)) {
        translations = new Gson().fromJson(reader, new TypeToken<Map<String, String>>() { }.getType());
      } catch (java.io.IOException exception) {
        throw new IllegalStateException("Failed to read the language file", exception);
      }
    }
    // A key absent from the file, such as menu.title, is returned as menu.title.
    return translations.getOrDefault(key, key);
  }
}

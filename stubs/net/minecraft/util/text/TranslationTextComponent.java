package net.minecraft.util.text;

import java.util.HashMap;
import java.util.Map;

/**
 * Minecraft stand-in: text by translation key, in English.
 */
public class TranslationTextComponent implements ITextComponent {

  private static final Map<String, String> ENGLISH = new HashMap<>();

  static {
    ENGLISH.put("menu.singleplayer", "Singleplayer");
    ENGLISH.put("menu.multiplayer", "Multiplayer");
    ENGLISH.put("menu.online", "Minecraft Realms");
    ENGLISH.put("menu.options", "Options...");
    ENGLISH.put("menu.quit", "Quit Game");
    ENGLISH.put("connect.failed", "Failed to connect to the server");
    ENGLISH.put("options.videoTitle", "Video Settings");
    ENGLISH.put("effect.minecraft.speed", "Speed");
    ENGLISH.put("effect.minecraft.jump_boost", "Jump Boost");
  }

  private final String key;

  public TranslationTextComponent(String key) {
    this.key = key;
  }

  public String getKey() {
    return this.key;
  }

  @Override
  public String getString() {
    // Only these nine keys translate, always into English; Minecraft looks up every key in the
    // loaded language.
    return ENGLISH.getOrDefault(this.key, this.key);
  }
}

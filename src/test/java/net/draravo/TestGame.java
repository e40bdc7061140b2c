package net.draravo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import net.minecraft.client.Minecraft;

/**
 * Starts the stand-in game once for all tests of this JVM (the launcher agent applies the mixins),
 * with a settings file written beforehand.
 */
public class TestGame {

  public static final File GAME_DIR = new File("target/test-game");

  public static Minecraft start() {
    if (Minecraft.getInstance() == null) {
      try {
        File settings = new File(GAME_DIR, "LabyMod/settings.json");
        settings.getParentFile().mkdirs();
        Files.write(settings.toPath(), "{\"classicPvP\": true, \"zoomDivisor\": 3.0}".getBytes(StandardCharsets.UTF_8));
      } catch (IOException exception) {
        throw new IllegalStateException(exception);
      }
      new Minecraft(GAME_DIR, "Tester");
    }
    return Minecraft.getInstance();
  }
}

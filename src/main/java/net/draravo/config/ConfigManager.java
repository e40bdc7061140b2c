/*
 * Loads a settings object of type T from a JSON file with Gson when it is built, and writes it
 * back on save. If the file is absent, or parses to null, the constructor builds a default through
 * the type's no-argument constructor. Read, reflection and write failures are rethrown as
 * IllegalStateException.
 */
package net.draravo.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Keeps one settings object in a JSON file: read when created (defaults when the file is absent),
 * written by save.
 */
public class ConfigManager<T> {

  private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

  private final File file;
  private T settings;

  public ConfigManager(File file, Class<T> type) {
    this.file = file;
    if (file.exists()) {
      try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
        this.settings = GSON.fromJson(reader, type);
      } catch (IOException exception) {
        throw new IllegalStateException("Failed to read " + file, exception);
      }
    }
    // Gson returns null for an empty file, so an empty file also falls back to defaults here, just
    // like a missing one.
    if (this.settings == null) {
      try {
        this.settings = type.getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException exception) {
        throw new IllegalStateException("No defaults for " + type, exception);
      }
    }
  }

  public T getSettings() {
    return this.settings;
  }

  public void save() {
    try {
      // getParentFile is null for a bare file name. mkdirs creates any missing folders before the
      // writer opens the file.
      if (this.file.getParentFile() != null) {
        this.file.getParentFile().mkdirs();
      }
      try (Writer writer = Files.newBufferedWriter(this.file.toPath(), StandardCharsets.UTF_8)) {
        GSON.toJson(this.settings, writer);
      }
    } catch (IOException exception) {
      throw new IllegalStateException("Failed to write " + this.file, exception);
    }
  }
}

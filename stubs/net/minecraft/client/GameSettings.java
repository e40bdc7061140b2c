package net.minecraft.client;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import net.minecraft.client.tutorial.TutorialSteps;
import net.minecraft.util.HandSide;

/**
 * Minecraft stand-in: the game's options.
 */
public class GameSettings {

  private final File optionsFile;
  public double fov = 70.0D;
  public boolean vsync = true;
  public boolean skipMultiplayerWarning;
  public TutorialSteps tutorialStep = TutorialSteps.MOVEMENT;
  public String lastServer = "";
  public HandSide mainHand = HandSide.RIGHT;
  public boolean showDebugInfo;
  public boolean smoothCamera;
  /**
   * Defaults to 2; Minecraft's default is 0, meaning automatic.
   */
  public int guiScale = 2;
  public double accessibilityTextBackgroundOpacity = 0.5D;
  public boolean accessibilityTextBackground = true;

  public GameSettings(File gameDir) {
    this.optionsFile = new File(gameDir, "options.txt");
  }

  /** Writes the options that are kept between starts to options.txt. */
  public void saveOptions() {
    // Saves only five options; Minecraft saves all.
    String options = "fov:" + this.fov + "\nenableVsync:" + this.vsync + "\nskipMultiplayerWarning:"
        + this.skipMultiplayerWarning + "\ntutorialStep:" + this.tutorialStep.name().toLowerCase() + "\nlastServer:"
        + this.lastServer + "\n";
    try {
      this.optionsFile.getParentFile().mkdirs();
      Files.write(this.optionsFile.toPath(), options.getBytes(StandardCharsets.UTF_8));
    } catch (IOException exception) {
      // Minecraft logs a failed save instead of throwing.
      throw new IllegalStateException("Failed to save options", exception);
    }
  }

  public float getTextBackgroundOpacity(float opacity) {
    return this.accessibilityTextBackground ? opacity : (float) this.accessibilityTextBackgroundOpacity;
  }
}

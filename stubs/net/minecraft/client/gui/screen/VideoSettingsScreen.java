package net.minecraft.client.gui.screen;

import net.minecraft.client.GameSettings;
import net.minecraft.util.text.TranslationTextComponent;

/**
 * Minecraft stand-in: the video options; closing it saves them.
 */
public class VideoSettingsScreen extends Screen {

  private final Screen parentScreen;
  private final GameSettings gameSettings;

  /**
   * Builds no option widgets, unlike Minecraft's screen, which lists the video settings.
   */
  public VideoSettingsScreen(Screen parentScreenIn, GameSettings gameSettingsIn) {
    super(new TranslationTextComponent("options.videoTitle"));
    this.parentScreen = parentScreenIn;
    this.gameSettings = gameSettingsIn;
  }

  @Override
  public void onClose() {
    this.gameSettings.saveOptions();
    this.minecraft.displayGuiScreen(this.parentScreen);
  }
}

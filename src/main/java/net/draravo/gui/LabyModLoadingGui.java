package net.draravo.gui;

import net.draravo.core.asm.version_116.client.gui.MixinResourceLoadProgressGui;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.LoadingGui;
import net.minecraft.client.gui.ResourceLoadProgressGui;

/**
 * How far the game's resources have loaded, for the fast boot progress bar.
 */
public class LabyModLoadingGui {

  /**
   * Created when the class loads; getInstance never returns null.
   */
  private static final LabyModLoadingGui instance = new LabyModLoadingGui();

  public static LabyModLoadingGui getInstance() {
    return instance;
  }

  /** From 0 to 1; 1 when nothing is loading. */
  public float getProgress() {
    LoadingGui loadingGui = Minecraft.getInstance().getLoadingGui();
    // Any other loading screen, or none, counts as done; the accessor cast holds only for
    // ResourceLoadProgressGui.
    return loadingGui instanceof ResourceLoadProgressGui ? ((MixinResourceLoadProgressGui) loadingGui).getProgress() : 1.0F;
  }
}

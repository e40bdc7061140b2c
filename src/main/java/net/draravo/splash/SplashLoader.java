package net.draravo.splash;

import com.google.gson.Gson;
import com.mojang.blaze3d.matrix.MatrixStack;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import net.draravo.main.LabyMod;
import net.draravo.utils.DrawUtils;
import net.draravo.utils.ModColor;
import net.minecraft.util.Util;

/**
 * The news shown on the title screen, loaded from splash.json: a splash text in the game's place,
 * and entries that open their link when clicked.
 */
public class SplashLoader {

  private static SplashLoader loader;

  private Splash splash;

  static class Splash {
    String splashText;
    List<Entry> entries = new ArrayList<>();
  }

  static class Entry {
    String text;
    String url;
  }

  /**
   * The file is read once, on the first call; later calls return the same loader.
   */
  public static SplashLoader getLoader() {
    if (loader == null) {
      loader = new SplashLoader();
      try (Reader reader = new InputStreamReader(SplashLoader.class.getResourceAsStream("/splash.json"), StandardCharsets.UTF_8)) {
        loader.splash = new Gson().fromJson(reader, Splash.class);
      } catch (java.io.IOException exception) {
        throw new IllegalStateException("Failed to read splash.json", exception);
      }
    }
    return loader;
  }

  public String getCustomSplashText() {
    return this.splash.splashText;
  }

  /** The entries, one line each, below the top left corner. */
  public void render(MatrixStack matrixStack, int mouseX, int mouseY) {
    DrawUtils draw = LabyMod.getInstance().getDrawUtils();
    for (int i = 0; i < this.splash.entries.size(); i++) {
      String text = this.splash.entries.get(i).text;
      // Hovered entries get the yellow code prefixed; entryAt uses the same 4-pixel margin and
      // 10-pixel lines as drawing here.
      boolean hover = this.entryAt(mouseX, mouseY) == i;
      draw.drawString(matrixStack, (hover ? ModColor.cl("e") : "") + text, 4, 4 + i * 10);
    }
  }

  /** Opens the link of the entry clicked; false when the click is not on an entry. */
  public boolean onClick(double mouseX, double mouseY) {
    int entry = this.entryAt(mouseX, mouseY);
    if (entry < 0) {
      return false;
    }
    // The URL goes to the system's handler exactly as it stands in splash.json.
    Util.getOSType().openURI(this.splash.entries.get(entry).url);
    return true;
  }

  private int entryAt(double mouseX, double mouseY) {
    DrawUtils draw = LabyMod.getInstance().getDrawUtils();
    int line = (int) Math.floor((mouseY - 4) / 10);
    // mouseY < 4 is tested first, so a negative line never reaches get(line); the width test runs
    // only for an existing line.
    if (mouseY < 4 || line >= this.splash.entries.size() || mouseX < 4
        || mouseX > 4 + draw.getStringWidth(this.splash.entries.get(line).text)) {
      return -1;
    }
    return line;
  }
}

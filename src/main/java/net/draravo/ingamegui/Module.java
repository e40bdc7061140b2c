package net.draravo.ingamegui;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.draravo.config.ConfigManager;
import net.draravo.gui.ModGuiIngameMenu;
import net.draravo.ingamegui.enums.EnumDisplayType;
import net.draravo.settings.elements.ControlElement;
import net.draravo.settings.elements.SettingsElement;
import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

/**
 * A piece of information drawn over the game or in the in-game menu. Each module's attributes
 * (where it is enabled, its position in percent of the area, its own settings) are kept in
 * LabyMod/modules.json.
 */
public abstract class Module {

  /**
   * Registration order is the drawing order and the order getModuleByClass searches.
   */
  private static final List<Module> modules = new ArrayList<>();
  /**
   * Set by loadModules. Until then, getAttribute and setAttribute throw NullPointerException.
   */
  private static ConfigManager<ModuleConfig> config;

  /** When the player list was last drawn. */
  public static long lastTablistRendered;

  private static long lastIngameDraw;
  private static double lastLeft;
  private static double lastTop;
  private static double lastRight;
  private static double lastBottom;
  private static EnumDisplayType lastDrawnDisplayType;

  /** Creates the modules and loads their attributes. */
  public static void loadModules(Module... all) {
    // Each call replaces the config and appends to the list without clearing it, so modules passed
    // again are registered twice.
    config = new ConfigManager<>(new File(Minecraft.getInstance().gameDir, "LabyMod/modules.json"), ModuleConfig.class);
    for (Module module : all) {
      modules.add(module);
      // init reads the module's settings from the config, so the config must be set before this
      // loop.
      module.init();
    }
  }

  public static <T extends Module> T getModuleByClass(Class<T> type) {
    for (Module module : modules) {
      // The first registered match wins, and a subclass also matches a request for its superclass.
      // Null when none matches.
      if (type.isInstance(module)) {
        return type.cast(module);
      }
    }
    return null;
  }

  /** The in-game menu that shows the modules, while it is open. */
  public static ModGuiIngameMenu getCurrentModuleGui() {
    return Minecraft.getInstance().currentScreen instanceof ModGuiIngameMenu ? (ModGuiIngameMenu) Minecraft.getInstance().currentScreen : null;
  }

  /** Whether the in-game modules are being drawn (they were in the last frames). */
  public static boolean isDrawn() {
    // True for 100 ms after the last INGAME draw: a draw at 1000 keeps this true until 1100.
    return lastIngameDraw + 100 >= System.currentTimeMillis();
  }

  /** Draws the modules enabled for the display type inside the area. */
  public static void draw(double left, double top, double right, double bottom, EnumDisplayType displayType,
      boolean ingame) {
    // These hold the most recent call of either display type, not only INGAME.
    lastLeft = left;
    lastTop = top;
    lastRight = right;
    lastBottom = bottom;
    lastDrawnDisplayType = displayType;
    if (displayType == EnumDisplayType.INGAME) {
      lastIngameDraw = System.currentTimeMillis();
    }
    for (Module module : getShownModules(displayType)) {
      // The position is a percentage of the area: an area from 0 to 400 with x at 75 gives 300.
      // The cast drops the fraction.
      int x = (int) (left + (right - left) * module.getPosition("x") / 100.0D);
      int y = (int) (top + (bottom - top) * module.getPosition("y") / 100.0D);
      // A right-bound module ends at its anchor: at x 300 with width 50 it spans 250 to 300.
      if (module.isRightBound(displayType)) {
        x -= (int) module.getWidth();
      }
      // The width comes from before this draw. Modules that measure themselves while drawing are
      // placed with the previous frame's width.
      module.draw(x, y, x + (int) module.getWidth());
    }
  }

  public static double getLastLeft() {
    return lastLeft;
  }

  public static double getLastTop() {
    return lastTop;
  }

  public static double getLastRight() {
    return lastRight;
  }

  public static double getLastBottom() {
    return lastBottom;
  }

  public static EnumDisplayType getLastDrawnDisplayType() {
    return lastDrawnDisplayType;
  }

  /**
   * A subclass that overrides init without calling this skips loadSettings.
   */
  public void init() {
    this.loadSettings();
  }

  /** Reads the module's own settings from its attributes. */
  public void loadSettings() {
  }

  public abstract void draw(int x, int y, int rightX);

  public abstract double getWidth();

  public abstract double getHeight();

  public boolean isShown() {
    return true;
  }

  public void onMouseClick(int mouseX, int mouseY, int mouseButton) {
  }

  public void onMouseMove(int mouseX, int mouseY, int mouseButton) {
  }

  public void onMouseRelease(int mouseX, int mouseY, int mouseButton) {
  }

  public void onMouseScroll(int mouseX, int mouseY) {
  }

  public void onKeyType(char charType, int keyCode) {
  }

  /** Whether the player can drag the module at that point. */
  public boolean isMovable(int mouseX, int mouseY) {
    return true;
  }

  /** Adds the module's own settings. */
  public void fillSubSettings(List<SettingsElement> settingsElements) {
  }

  public ControlElement.IconData getIconData() {
    // The icon is named after the lowercased class name: SpotifyModule reads
    // textures/modules/spotifymodule.png.
    return this.getModuleIcon(this.getClass().getSimpleName().toLowerCase());
  }

  protected ControlElement.IconData getModuleIcon(String name) {
    return new ControlElement.IconData(new ResourceLocation("labymod", "textures/modules/" + name + ".png"));
  }

  public String getSettingName() {
    return this.getClass().getSimpleName();
  }

  public String getDescription() {
    return "";
  }

  public ModuleCategory getCategory() {
    return null;
  }

  public int getSortingId() {
    return 0;
  }

  /** The modules drawn for the display type, for the menus that pass input on to them. */
  public static List<Module> getShownModules(EnumDisplayType displayType) {
    List<Module> shown = new ArrayList<>();
    for (Module module : modules) {
      // isShown is checked on every call and may depend on the world or player state.
      if (module.isEnabled(displayType) && module.isShown()) {
        shown.add(module);
      }
    }
    return shown;
  }

  /** A module in the right half of the area grows to the left. */
  public boolean isRightBound(EnumDisplayType displayType) {
    // Exactly 50 stays left-bound.
    return this.getPosition("x") > 50.0D;
  }

  public Set<EnumDisplayType> getEnabled() {
    Set<EnumDisplayType> enabled = EnumSet.noneOf(EnumDisplayType.class);
    // A comma-separated list of constant names, such as "INGAME,ESCAPE". Empty parts are skipped.
    // An unknown or differently cased name makes valueOf throw IllegalArgumentException.
    for (String type : this.getAttribute("enabled", "").split(",")) {
      if (!type.isEmpty()) {
        enabled.add(EnumDisplayType.valueOf(type));
      }
    }
    return enabled;
  }

  public boolean isEnabled(EnumDisplayType displayType) {
    // Parses the attribute on every call. A type missing from getDisplayTypes is never enabled,
    // whatever is saved.
    return this.getEnabled().contains(displayType) && Arrays.asList(this.getDisplayTypes()).contains(displayType);
  }

  /** Where the module can be shown. */
  public EnumDisplayType[] getDisplayTypes() {
    return EnumDisplayType.values();
  }

  private double getPosition(String axis) {
    // A missing axis reads as 0, the top-left corner. A non-number throws NumberFormatException.
    // Values are not clamped to 0..100.
    return Double.parseDouble(this.getAttribute(axis, "0"));
  }

  public String getAttribute(String key, String defaultValue) {
    // Attributes are keyed by the simple class name. Two classes with the same simple name share
    // them, and renaming a class loses what was saved.
    Map<String, String> attributes = config.getSettings().modules.get(this.getClass().getSimpleName());
    return attributes == null ? defaultValue : attributes.getOrDefault(key, defaultValue);
  }

  /** Changes an attribute, saves the config and reloads the module's settings. */
  public void setAttribute(String key, String value) {
    // The first write creates the module's map. Every call saves the file and reloads the
    // settings, so the new value applies at once.
    config.getSettings().modules.computeIfAbsent(this.getClass().getSimpleName(), name -> new HashMap<>()).put(key, value);
    config.save();
    this.loadSettings();
  }
}

package net.minecraft.client.gui.fonts;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.ResourceLocation;

/**
 * Minecraft stand-in: the loaded fonts by name, the missing font, and the font names that stand for
 * others.
 */
public class FontResourceManager {

  private final Font field_238545_c_ = new Font(new ResourceLocation("minecraft", "missing"));
  private final Map<ResourceLocation, Font> field_238546_d_ = new HashMap<>();
  private Map<ResourceLocation, ResourceLocation> field_238547_f_ = new HashMap<>();

  public FontResourceManager() {
    ResourceLocation standard = new ResourceLocation("minecraft", "default");
    // Minecraft fills these on reload, not here.
    this.field_238546_d_.put(standard, new Font(standard));
    this.field_238547_f_.put(new ResourceLocation("minecraft", "uniform"), standard);
  }
}

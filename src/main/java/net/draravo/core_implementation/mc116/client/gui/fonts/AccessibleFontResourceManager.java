package net.draravo.core_implementation.mc116.client.gui.fonts;

import java.util.Map;
import net.minecraft.client.gui.fonts.Font;
import net.minecraft.util.ResourceLocation;

/**
 * Font manager members that the mod reaches through its font manager mixin.
 */
public interface AccessibleFontResourceManager {

  /**
   * Keyed by font location; reached by casting the font manager to this.
   */
  Map<ResourceLocation, Font> getFonts();
}

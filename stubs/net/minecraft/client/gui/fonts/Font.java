package net.minecraft.client.gui.fonts;

import net.minecraft.util.ResourceLocation;

/**
 * Minecraft stand-in: a font, by name.
 */
public class Font {

  private final ResourceLocation id;

  public Font(ResourceLocation id) {
    this.id = id;
  }

  public ResourceLocation getId() {
    return this.id;
  }
}

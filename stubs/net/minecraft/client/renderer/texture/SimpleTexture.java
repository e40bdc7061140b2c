package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

/**
 * Minecraft stand-in: a texture loaded by name; the art itself is not here, so it stays blank.
 */
public class SimpleTexture extends Texture {

  protected final ResourceLocation textureLocation;

  public SimpleTexture(ResourceLocation textureLocation) {
    this.textureLocation = textureLocation;
  }

  @Override
  public void loadTexture() {
    this.getGlTextureId();
  }
}

package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.ResourceLocation;

/**
 * Minecraft stand-in: textures by name, loaded on first bind.
 */
public class TextureManager {

  private static ResourceLocation bound;

  private final Map<ResourceLocation, Texture> mapTextureObjects = new HashMap<>();

  public void bindTexture(ResourceLocation resource) {
    Texture texture = this.mapTextureObjects.get(resource);
    if (texture == null) {
      texture = new SimpleTexture(resource);
      this.loadTexture(resource, texture);
    }
    texture.bindTexture();
    bound = resource;
  }

  public void loadTexture(ResourceLocation textureLocation, Texture textureObj) {
    try {
      textureObj.loadTexture();
    } catch (java.io.IOException exception) {
      throw new IllegalStateException("Failed to load texture " + textureLocation, exception);
    }
    this.mapTextureObjects.put(textureLocation, textureObj);
  }

  public Texture getTexture(ResourceLocation textureLocation) {
    return this.mapTextureObjects.get(textureLocation);
  }

  /** The texture that the next textured draw uses. */
  public static ResourceLocation getBound() {
    return bound;
  }
}

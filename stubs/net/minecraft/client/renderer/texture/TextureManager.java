/*
 * Binds run at once on any thread, while Minecraft queues them onto the render thread. Load
 * failures other than IOException propagate instead of becoming crash reports. getBound and its
 * static field exist only here.
 */
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.util.ResourceLocation;

/**
 * Minecraft stand-in: textures by name, loaded on first bind; a texture that fails to load is shown
 * as the missing texture.
 */
public class TextureManager {

  private static ResourceLocation bound;

  private final Map<ResourceLocation, Texture> mapTextureObjects = new HashMap<>();
  private final Set<ITickable> listTickables = new HashSet<>();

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
    textureObj = this.func_230183_b_(textureLocation, textureObj);
    Texture previous = this.mapTextureObjects.put(textureLocation, textureObj);
    if (previous != textureObj) {
      if (previous != null && previous != MissingTextureSprite.getDynamicTexture()) {
        this.listTickables.remove(previous);
        this.func_243505_b(textureLocation, previous);
      }
      if (textureObj instanceof ITickable) {
        this.listTickables.add((ITickable) textureObj);
      }
    }
  }

  /** Loads the texture; on failure a warning names it and the missing texture stands in. */
  private Texture func_230183_b_(ResourceLocation location, Texture texture) {
    try {
      texture.loadTexture();
      return texture;
    } catch (java.io.IOException exception) {
      System.err.println("[Render thread/WARN]: Failed to load texture: " + location + " (" + exception + ")");
      return MissingTextureSprite.getDynamicTexture();
    }
  }

  private void func_243505_b(ResourceLocation location, Texture texture) {
    texture.deleteGlTexture();
  }

  public Texture getTexture(ResourceLocation textureLocation) {
    return this.mapTextureObjects.get(textureLocation);
  }

  public void tick() {
    for (ITickable tickable : this.listTickables) {
      tickable.tick();
    }
  }

  public void deleteTexture(ResourceLocation textureLocation) {
    Texture texture = this.getTexture(textureLocation);
    if (texture != null) {
      TextureUtil.releaseTextureId(texture.getGlTextureId());
    }
  }

  /** The texture that the next textured draw uses. */
  public static ResourceLocation getBound() {
    return bound;
  }
}

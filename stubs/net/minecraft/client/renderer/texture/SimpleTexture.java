package net.minecraft.client.renderer.texture;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import net.minecraft.util.ResourceLocation;

/**
 * Minecraft stand-in: a texture read from the PNG of that name on the class path
 * (assets/namespace/path); the game's own art is not here, so its textures stay a blank 16 x 16.
 * Any other texture that is not there fails to load.
 */
public class SimpleTexture extends Texture {

  protected final ResourceLocation textureLocation;

  public SimpleTexture(ResourceLocation textureLocation) {
    this.textureLocation = textureLocation;
  }

  @Override
  public void loadTexture() throws IOException {
    String path = "/assets/" + this.textureLocation.getNamespace() + "/" + this.textureLocation.getPath();
    int width = 16;
    int height = 16;
    try (InputStream in = SimpleTexture.class.getResourceAsStream(path)) {
      if (in != null) {
        NativeImage image = NativeImage.read(in);
        width = image.getWidth();
        height = image.getHeight();
      } else if (!this.textureLocation.getNamespace().equals("minecraft")) {
        throw new FileNotFoundException(this.textureLocation.toString());
      }
    }
    TextureUtil.prepareImage(this.getGlTextureId(), width, height);
  }
}

package net.minecraft.client.renderer.texture;

/**
 * Minecraft stand-in: a texture made from an image in memory.
 */
public class DynamicTexture extends Texture {

  private final NativeImage dynamicTextureData;

  public DynamicTexture(NativeImage image) {
    this.dynamicTextureData = image;
  }

  @Override
  public void loadTexture() {
    // Sizes only; Minecraft uploads the pixels when constructed.
    TextureUtil.prepareImage(this.getGlTextureId(), this.dynamicTextureData.getWidth(), this.dynamicTextureData.getHeight());
  }

  public NativeImage getTextureData() {
    return this.dynamicTextureData;
  }
}

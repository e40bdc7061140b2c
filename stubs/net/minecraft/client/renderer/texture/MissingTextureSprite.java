package net.minecraft.client.renderer.texture;

/**
 * Minecraft stand-in: the one texture shown for every texture that could not be loaded.
 */
public class MissingTextureSprite {

  private static DynamicTexture dynamicTexture;

  public static DynamicTexture getDynamicTexture() {
    if (dynamicTexture == null) {
      // Pixels stay 0 here; Minecraft fills the missing texture with a magenta and black checker.
      dynamicTexture = new DynamicTexture(new NativeImage(16, 16, true));
    }
    return dynamicTexture;
  }
}

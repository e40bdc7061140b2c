/*
 * Pixels live in a Java array, so close frees nothing; Minecraft keeps them in native memory that
 * close releases.
 */
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

/**
 * Minecraft stand-in: an image in memory, RGBA pixels.
 */
public class NativeImage implements AutoCloseable {

  private final int width;
  private final int height;
  private final int[] pixels;

  public NativeImage(int width, int height, boolean clear) {
    this.width = width;
    this.height = height;
    this.pixels = new int[width * height];
  }

  /** Reads a PNG. */
  public static NativeImage read(InputStream in) throws IOException {
    java.awt.image.BufferedImage image = ImageIO.read(in);
    if (image == null) {
      throw new IOException("Not an image");
    }
    NativeImage nativeImage = new NativeImage(image.getWidth(), image.getHeight(), false);
    for (int y = 0; y < image.getHeight(); y++) {
      for (int x = 0; x < image.getWidth(); x++) {
        nativeImage.setPixelRGBA(x, y, image.getRGB(x, y));
      }
    }
    return nativeImage;
  }

  public int getWidth() {
    return this.width;
  }

  public int getHeight() {
    return this.height;
  }

  public int getPixelRGBA(int x, int y) {
    return this.pixels[y * this.width + x];
  }

  public void setPixelRGBA(int x, int y, int value) {
    this.pixels[y * this.width + x] = value;
  }

  @Override
  public void close() {
  }
}

package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.GlStateManager;
import java.nio.ByteBuffer;
import org.lwjgl.opengl.GL11;

/**
 * Minecraft stand-in: creates, sizes and deletes GL textures.
 */
public class TextureUtil {

  public static int generateTextureId() {
    return GL11.glGenTextures();
  }

  public static void releaseTextureId(int textureId) {
    GL11.glDeleteTextures(textureId);
  }

  public static void prepareImage(int textureId, int width, int height) {
    bindTexture(textureId);
    // Unlike Minecraft's, this stub sets no mipmap or LOD texture parameters and allocates only
    // level 0.
    GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, width, height, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE,
        (ByteBuffer) null);
  }

  private static void bindTexture(int textureId) {
    GlStateManager.bindTexture(textureId);
  }
}

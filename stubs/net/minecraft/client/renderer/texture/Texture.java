package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.GlStateManager;
import org.lwjgl.opengl.GL11;

/**
 * Minecraft stand-in: a texture with a real GL texture name in the game window's context.
 */
public abstract class Texture {

  protected int glTextureId = -1;

  public int getGlTextureId() {
    if (this.glTextureId == -1) {
      this.glTextureId = GL11.glGenTextures();
    }
    return this.glTextureId;
  }

  public void bindTexture() {
    GlStateManager.bindTexture(this.getGlTextureId());
  }

  public abstract void loadTexture() throws java.io.IOException;
}

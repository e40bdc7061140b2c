package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.GlStateManager;

/**
 * Minecraft stand-in: a texture with a real GL texture name in the game's GL context.
 */
public abstract class Texture {

  protected int glTextureId = -1;

  public int getGlTextureId() {
    if (this.glTextureId == -1) {
      this.glTextureId = TextureUtil.generateTextureId();
    }
    return this.glTextureId;
  }

  public void deleteGlTexture() {
    if (this.glTextureId != -1) {
      TextureUtil.releaseTextureId(this.glTextureId);
      this.glTextureId = -1;
    }
  }

  public void bindTexture() {
    GlStateManager.bindTexture(this.getGlTextureId());
  }

  public abstract void loadTexture() throws java.io.IOException;
}

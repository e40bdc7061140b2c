package net.draravo.core.asm.version_116.util;

import com.mojang.blaze3d.platform.GlStateManager;

import net.draravo.main.LabyMod;
import net.minecraft.client.renderer.texture.TextureUtil;

import org.lwjgl.opengl.GL11;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

/**
 * Replaces the texture bind so it also works from the async texture loader thread.
 */
@Mixin(TextureUtil.class)
public class MixinTextureUtil {

  /**
   * The async texture loader thread runs parallel to the normal render thread, so it binds the
   * texture directly through OpenGL instead of going through the {@link GlStateManager}.
   *
   * @param textureId - texture id to bind.
   */
  @Overwrite
  private static void bindTexture(int textureId) {
    // The instance can be null early in startup, in which case the normal state manager path is
    // used.
    if ((LabyMod.getInstance() != null)
        && (Thread.currentThread() == LabyMod.getInstance().getAsyncTextureLoader())) {
      // Bypasses the state manager, whose cached bound texture is then not updated by this call.
      GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
    } else {
      GlStateManager.bindTexture(textureId);
    }
  }

}

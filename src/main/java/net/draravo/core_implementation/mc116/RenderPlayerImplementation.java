/*
 * Supplies the player renderer used by the core. getRenderPlayer builds a RenderPlayerCustom for
 * the given manager and slim flag, while the skin map and layer getters return empty arrays and
 * renderName does nothing.
 */
package net.draravo.core_implementation.mc116;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.draravo.core.RenderPlayerAdapter;
import net.draravo.mojang.RenderPlayerHook;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.PlayerRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;

public class RenderPlayerImplementation implements RenderPlayerAdapter {

  @Override
  public String[] getSkinMapNames() {
    // Zero-length arrays are returned instead of null, so callers can iterate over them with no
    // check; the layer getter below does the same.
    return new String[0];
  }

  @Override
  public LayerRenderer[] getLayerRenderers(PlayerRenderer renderPlayer) {
    return new LayerRenderer[0];
  }

  @Override
  public void renderName(RenderPlayerHook.RenderPlayerCustom renderPlayer, AbstractClientPlayerEntity entity,
      double x, double y, double z) {
  }

  @Override
  public RenderPlayerHook.RenderPlayerCustom getRenderPlayer(EntityRendererManager renderManager, boolean slim) {
    // A new anonymous subclass is created on every call. Its render override only forwards all six
    // arguments unchanged to the superclass, so drawing behaves exactly as in RenderPlayerCustom.
    return new RenderPlayerHook.RenderPlayerCustom(renderManager, slim) {
      @Override
      public void render(AbstractClientPlayerEntity entityIn, float entityYaw, float partialTicks,
          MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn) {
        super.render(entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
      }
    };
  }

}

/*
 * Gives the core access to the game's gui textures, face culling and item drawing, and leaves the
 * entity, label and potion-effect hooks empty or returning false. The texture getters hand back
 * the game's own ResourceLocation constants, and the cull face setters call GL11 directly. The two
 * item methods wrap the item renderer with a depth shift and do nothing until FastBoot is fully
 * done.
 */
package net.draravo.core_implementation.mc116;

import com.mojang.blaze3d.systems.RenderSystem;

import net.draravo.core.RenderAdapter;
import net.draravo.utils.FastBoot;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.screen.inventory.InventoryScreen;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class RenderImplementation implements RenderAdapter {

  @Override
  public ResourceLocation getOptionsBackground() {
    return AbstractGui.BACKGROUND_LOCATION;
  }

  @Override
  public ResourceLocation getInventoryBackground() {
    return InventoryScreen.INVENTORY_BACKGROUND;
  }

  @Override
  public ResourceLocation getButtonsTexture() {
    return Widget.WIDGETS_LOCATION;
  }

  @Override
  public ResourceLocation getIcons() {
    return Button.GUI_ICONS_LOCATION;
  }

  /**
   * Draws nothing; the coordinates and inventoryBackground are not used.
   */
  @Override
  public void drawActivePotionEffects(double guiLeft, double guiTop,
      ResourceLocation inventoryBackground) {
  }

  /**
   * This is a raw GL11 call, so it takes effect on the current thread's GL context and must run on
   * the thread that owns that context.
   */
  @Override
  public void cullFaceBack() {
    GL11.glCullFace(GL11.GL_BACK);
  }

  @Override
  public void cullFaceFront() {
    GL11.glCullFace(GL11.GL_FRONT);
  }

  @Override
  public void renderItemIntoGUI(ItemStack itemStack, double x, double y) {
    // Until FastBoot reports that it is fully done, the call draws nothing and leaves the matrix
    // and zLevel untouched.
    if (FastBoot.isFullyDone()) {
      // Moves the matrix 32 units forward on z and raises zLevel to 200 so the item is drawn in
      // front of the gui behind it. The translation is not reverted inside this method, so callers
      // that need the previous matrix must push and pop around the call.
      RenderSystem.translatef(0.0F, 0.0F, 32.0F);
      Minecraft.getInstance().getItemRenderer().zLevel = 200.0F;

      // The cast truncates toward zero, so x = 10.7 draws at 10 and x = -0.5 draws at 0.
      Minecraft.getInstance().getItemRenderer()
          .renderItemIntoGUI(itemStack, (int) x, (int) y);

      // Resets zLevel to 0 so later item draws start again from the default depth.
      Minecraft.getInstance().getItemRenderer().zLevel = 0.0F;
    }
  }

  @Override
  public void renderItemOverlayIntoGUI(ItemStack itemStack, double xPosition,
      double yPosition, String text) {
    // Uses the same FastBoot gate, 32-unit z translation and temporary zLevel of 200 as
    // renderItemIntoGUI, and its coordinates are truncated the same way.
    if (FastBoot.isFullyDone()) {
      RenderSystem.translatef(0.0F, 0.0F, 32.0F);
      Minecraft.getInstance().getItemRenderer().zLevel = 200.0F;

      Minecraft.getInstance().getItemRenderer()
          .renderItemOverlayIntoGUI(Minecraft.getInstance().fontRenderer, itemStack, (int) xPosition,
              (int) yPosition, text);

      Minecraft.getInstance().getItemRenderer().zLevel = 0.0F;
    }
  }

  @Override
  public void renderEntity(EntityRendererManager renderManager, Entity entity,
      double renderPosX, double renderPosY, double renderPosZ, float entityYaw,
      float partialTicks, boolean flag) {
  }

  @Override
  public void renderLivingLabel(Entity entityIn, String str, double x, double y, double z) {
  }

  /**
   * Always reports that no name may be rendered, whatever entity is passed.
   */
  @Override
  public boolean canRenderName(Entity entity) {
    return false;
  }

  @Override
  public void renderLivingLabel(Entity entityIn, String str, double x, double y, double z, int maxDistance) {
  }
}

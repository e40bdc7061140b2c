/*
 * Gives one Minecraft version's GUI textures and its drawing helpers for potion effects, face
 * culling, items in the GUI, entities and name labels above entities. Callers can draw all of
 * these without touching version-specific render code, and the version's implementation decides
 * how each call is carried out.
 */
package net.draravo.core;

import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

/**
 * Textures and drawing helpers of one Minecraft version.
 */
public interface RenderAdapter {

  ResourceLocation getOptionsBackground();

  ResourceLocation getInventoryBackground();

  ResourceLocation getButtonsTexture();

  ResourceLocation getIcons();

  void drawActivePotionEffects(double guiLeft, double guiTop, ResourceLocation inventoryBackground);

  void cullFaceBack();

  void cullFaceFront();

  void renderItemIntoGUI(ItemStack itemStack, double x, double y);

  void renderItemOverlayIntoGUI(ItemStack itemStack, double xPosition, double yPosition, String text);

  void renderEntity(EntityRendererManager renderManager, Entity entity, double renderPosX, double renderPosY,
      double renderPosZ, float entityYaw, float partialTicks, boolean flag);

  void renderLivingLabel(Entity entityIn, String str, double x, double y, double z);

  boolean canRenderName(Entity entity);

  /**
   * Same label drawing as the overload above, with a maxDistance value passed on to the
   * implementation.
   */
  void renderLivingLabel(Entity entityIn, String str, double x, double y, double z, int maxDistance);
}

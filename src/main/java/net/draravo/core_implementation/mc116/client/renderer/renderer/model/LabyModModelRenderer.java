package net.draravo.core_implementation.mc116.client.renderer.renderer.model;

import it.unimi.dsi.fastutil.objects.ObjectList;
import net.minecraft.client.renderer.model.ModelRenderer;

/**
 * Model part members that the mod reaches through its model renderer mixin.
 */
public interface LabyModModelRenderer {

  /**
   * Angles are in radians, as the game's model parts use them.
   */
  void setRotateAngleX(float rotateAngleX);

  float getRotateAngleX();

  void setRotateAngleY(float rotateAngleY);

  float getRotateAngleY();

  void setRotateAngleZ(float rotateAngleZ);

  float getRotateAngleZ();

  /**
   * Child parts and cubes, returned as the game's list types.
   */
  ObjectList<ModelRenderer> getChildModels();

  ObjectList<ModelRenderer.ModelBox> getCubes();
}

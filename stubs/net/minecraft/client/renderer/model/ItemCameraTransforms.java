package net.minecraft.client.renderer.model;

/**
 * Minecraft stand-in: the ways an item model is placed.
 */
public class ItemCameraTransforms {

  public enum TransformType {
    NONE, THIRD_PERSON_LEFT_HAND, THIRD_PERSON_RIGHT_HAND, FIRST_PERSON_LEFT_HAND, FIRST_PERSON_RIGHT_HAND, HEAD, GUI,
    GROUND, FIXED
  }
}

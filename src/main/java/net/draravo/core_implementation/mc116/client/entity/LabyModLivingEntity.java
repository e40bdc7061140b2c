package net.draravo.core_implementation.mc116.client.entity;

/**
 * Living entity members that the mod reaches through its living entity mixin.
 */
public interface LabyModLivingEntity {

  /**
   * Read-only access to a value the game keeps to itself.
   */
  int getSwingAnimationEnd();
}

package net.draravo.api;

/**
 * This enumeration is used to select which transformer configuration
 * of an {@link net.draravo.addon.AddonTransformer} should be used.
 */
public enum TransformerType {

  /**
   * Transformer type for Vanilla Minecraft.
   */
  VANILLA,

  /**
   * Transformer type for Minecraft with Forge as modloader.
   */
  FORGE,

  /**
   * Transformer type for Minecraft with Fabric as modloader.
   */
  FABRIC,

  /**
   * Transformer type for Vanilla and Forge.
   */
  VANILLA_FORGE,

  /**
   * Transformer type for Vanilla and Fabric.
   */
  VANILLA_FABRIC,

  /**
   * Transformer type for all environments.
   */
  ALL

}

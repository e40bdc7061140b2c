package net.draravo.addon;

import com.google.common.collect.Maps;

import java.util.Map;

import net.draravo.api.TransformerType;

/**
 * Addons subclass this and call registerTransformer from registerTransformers to declare mixin
 * configs per environment.
 */
public abstract class AddonTransformer {

  /**
   * Configurations for mixins that need to be loaded for a specific
   * {@link TransformerType}.
   */
  private Map<TransformerType, String> mixinConfiguration = Maps.newHashMap();

  /**
   * Registers the transformers of this addon.
   */
  public abstract void registerTransformers();

  /**
   * Register a mixin configuration in the {@link #mixinConfiguration} map.
   * @param transformerType The type of the configuration (e.g. FABRIC, FORGE).
   * @param mixinConfigurationResource The resource of the configuration.
   */
  public void registerTransformer(TransformerType transformerType, String mixinConfigurationResource) {
    // One resource per transformer type; registering the same type again replaces the earlier
    // resource.
    this.mixinConfiguration.put(transformerType, mixinConfigurationResource);
  }

  /**
   * Returns the map with all registered mixin configurations.
   * @return The map with all available mixin configurations.
   */
  public Map<TransformerType, String> getMixinConfiguration() {
    // Returns the internal map itself, not a copy, so changes made by callers are kept.
    return mixinConfiguration;
  }

}

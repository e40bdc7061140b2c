package net.draravo.addon;

import com.google.gson.JsonObject;

/**
 * The configuration from an addon manifest.
 */
public class AddonConfig {

  /**
   * The json-config-element from an addon-manifest.
   */
  private JsonObject config = new JsonObject();

  /**
   * Returns the "config"-properties from an addon manifest.
   * @return The config element as a JsonObject.
   */
  public JsonObject getConfig() {
    // Returns the live object, so callers' edits change this config directly.
    return this.config;
  }

}

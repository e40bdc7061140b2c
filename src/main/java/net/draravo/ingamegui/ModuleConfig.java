package net.draravo.ingamegui;

import java.util.HashMap;
import java.util.Map;

/**
 * The modules' attributes, by module name, kept in LabyMod/modules.json.
 */
public class ModuleConfig {

  /**
   * The outer key is the module's simple class name, the inner key the attribute name. Every value
   * is a string.
   */
  public Map<String, Map<String, String>> modules = new HashMap<>();
}

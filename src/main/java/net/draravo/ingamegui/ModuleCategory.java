package net.draravo.ingamegui;

/**
 * A group of modules in the module settings.
 */
public class ModuleCategory {

  /**
   * Kept as given, with no translation lookup.
   */
  private final String title;

  public ModuleCategory(String title) {
    this.title = title;
  }
}

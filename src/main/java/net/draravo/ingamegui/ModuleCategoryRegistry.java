/*
 * Holds the shared ModuleCategory instances, one constant per category.
 */
package net.draravo.ingamegui;

/**
 * The module categories.
 */
public class ModuleCategoryRegistry {

  public static final ModuleCategory CATEGORY_EXTERNAL_SERVICES = new ModuleCategory("External services");
}

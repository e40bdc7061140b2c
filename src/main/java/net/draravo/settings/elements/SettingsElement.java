/*
 * Base class for settings: it keeps a display name fixed at construction and an optional
 * description. bindDescription returns the element so that it can be chained.
 */
package net.draravo.settings.elements;

/**
 * A setting shown in a module's settings.
 */
public abstract class SettingsElement {

  protected final String displayName;
  protected String description;

  protected SettingsElement(String displayName) {
    this.displayName = displayName;
  }

  public SettingsElement bindDescription(String description) {
    this.description = description;
    return this;
  }
}

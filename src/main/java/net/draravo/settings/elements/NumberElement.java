/*
 * Holds a number setting for a module attribute together with its allowed range. setRange returns
 * the element itself, so a call can be chained onto construction.
 */
package net.draravo.settings.elements;

import net.draravo.ingamegui.Module;

/**
 * A number setting of a module's attribute, within a range.
 */
public class NumberElement extends ControlElement {

  private int minValue;
  /**
   * Until setRange is called, the range runs from 0 (the int default of minValue) to
   * Integer.MAX_VALUE.
   */
  private int maxValue = Integer.MAX_VALUE;

  public NumberElement(Module module, IconData iconData, String displayName, String attribute) {
    super(module, iconData, displayName, attribute);
  }

  public NumberElement setRange(int minValue, int maxValue) {
    this.minValue = minValue;
    this.maxValue = maxValue;
    return this;
  }
}

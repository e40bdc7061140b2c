package net.draravo.settings.elements;

import net.draravo.ingamegui.Module;

/**
 * A text setting of a module's attribute.
 */
public class StringElement extends ControlElement {

  /**
   * Only passes its arguments on; adds nothing to ControlElement's handling.
   */
  public StringElement(Module module, IconData iconData, String displayName, String attribute) {
    super(module, iconData, displayName, attribute);
  }
}

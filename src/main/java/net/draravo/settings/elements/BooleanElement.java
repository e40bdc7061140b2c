package net.draravo.settings.elements;

import net.draravo.ingamegui.Module;

/**
 * A switch setting of a module's attribute.
 */
public class BooleanElement extends ControlElement {

  public BooleanElement(Module module, IconData iconData, String displayName, String attribute) {
    // The attribute key is kept as given and names the module attribute this switch changes.
    super(module, iconData, displayName, attribute);
  }
}

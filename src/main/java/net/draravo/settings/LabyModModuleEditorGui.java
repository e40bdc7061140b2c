package net.draravo.settings;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.text.StringTextComponent;

/**
 * The module editor. While it is open the overlay draws no modules; nothing opens it in this version.
 */
public class LabyModModuleEditorGui extends Screen {

  public LabyModModuleEditorGui() {
    // The title is empty text.
    super(StringTextComponent.EMPTY);
  }
}

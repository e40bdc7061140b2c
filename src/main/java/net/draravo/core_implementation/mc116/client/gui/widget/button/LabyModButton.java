package net.draravo.core_implementation.mc116.client.gui.widget.button;

import net.minecraft.client.gui.widget.button.Button;

/**
 * Button members that the mod reaches through its button mixin.
 */
public interface LabyModButton {

  /**
   * Implemented by MixinButton, which replaces the button's final press action.
   */
  void setPressable(Button.IPressable pressable);
}

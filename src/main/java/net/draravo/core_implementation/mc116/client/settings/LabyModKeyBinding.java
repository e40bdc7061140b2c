package net.draravo.core_implementation.mc116.client.settings;

import net.minecraft.client.util.InputMappings;

/**
 * Key binding members that the mod reaches through its key binding mixin.
 */
public interface LabyModKeyBinding {

  InputMappings.Input getKey();

  int getPressTime();

  /**
   * The game counts pending presses here; changing it changes how many remain to handle.
   */
  void setPressTime(int pressTime);
}

package net.draravo.core;

import net.minecraft.client.gui.screen.Screen;

/**
 * Access to Forge's event objects where Forge is present.
 */
public interface ForgeAdapter {

  /**
   * object must be Forge's GUI open event; typed Object, so no Forge type is needed here.
   */
  Screen getGuiOpenEventGui(Object object);

  void setGuiOpenEventGui(Object object, Screen newGui);

  void setNewFov(Object object, float newFov);
}

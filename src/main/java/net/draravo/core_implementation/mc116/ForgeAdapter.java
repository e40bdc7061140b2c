/*
 * Supplies inert Forge hooks: the gui getter always returns null and both setters ignore their
 * arguments, so callers must handle a null screen.
 */
package net.draravo.core_implementation.mc116;

import net.minecraft.client.gui.screen.Screen;

public class ForgeAdapter implements net.draravo.core.ForgeAdapter {

  @Override
  public Screen getGuiOpenEventGui(Object object) {
    return null;
  }

  @Override
  public void setGuiOpenEventGui(Object object, Screen newGui) {
  }

  @Override
  public void setNewFov(Object object, float newFov) {

  }

}

/*
 * Base widget whose hooks for screen creation, init, close, rendering, key and character input,
 * mouse clicks and ticks all do nothing. Each receives the screen accessor, so subclasses override
 * only the hooks they need.
 */
package net.draravo.api.protocol.screen.render.components;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.draravo.api.protocol.screen.render.util.IScreenAccessor;

public class WidgetGui {

  public void createScreen(IScreenAccessor input) {
  }

  public void initScreen(IScreenAccessor input) {
  }

  public void onClose(IScreenAccessor input) {
  }

  public void renderScreen(IScreenAccessor input, MatrixStack matrices, int mouseX, int mouseY) {
  }

  public void keyPressed(IScreenAccessor screen, int keyCode, int scanCode, int modifiers) {
  }

  public void charTyped(IScreenAccessor screen, char keyCode, int modifiers) {
  }

  /**
   * Without an override, every click yields false.
   */
  public boolean mouseClicked(IScreenAccessor screen, double mouseX, double mouseY, int button) {
    return false;
  }

  public void tick(IScreenAccessor input) {
  }
}

package net.minecraft.client;

import org.lwjgl.glfw.GLFW;

/**
 * Minecraft stand-in: the window's key callback. An open screen gets key presses and typed characters; in game the tab
 * key shows the player list while held.
 */
public class KeyboardListener {

  private final Minecraft mc;

  public KeyboardListener(Minecraft mc) {
    this.mc = mc;
  }

  public void onKeyEvent(long windowPointer, int key, int scanCode, int action, int modifiers) {
    // The window argument is ignored; Minecraft drops events from other windows.
    if (this.mc.currentScreen != null) {
      if (action != GLFW.GLFW_RELEASE) {
        this.mc.currentScreen.keyPressed(key, scanCode, modifiers);
      }
    } else if (key == GLFW.GLFW_KEY_TAB) {
      this.mc.ingameGUI.getTabList().setVisible(action != GLFW.GLFW_RELEASE);
    }
  }

  public void onCharEvent(long windowPointer, int codePoint, int modifiers) {
    if (this.mc.currentScreen != null) {
      this.mc.currentScreen.charTyped((char) codePoint, modifiers);
    }
  }

  public void setupCallbacks(long window) {
    GLFW.glfwSetKeyCallback(window, this::onKeyEvent);
    GLFW.glfwSetCharModsCallback(window, this::onCharEvent);
  }
}

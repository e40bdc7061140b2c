package net.minecraft.client.util;

import org.lwjgl.glfw.GLFW;

/**
 * Minecraft stand-in: the names of keys that have no printable character.
 */
public class InputMappings {

  /**
   * The scan code is ignored here, unlike Minecraft, which looks the key up by scan code when the
   * key code is -1.
   */
  public static Input getInputByCode(int keyCode, int scanCode) {
    String name;
    if (keyCode >= GLFW.GLFW_KEY_F1 && keyCode <= GLFW.GLFW_KEY_F25) {
      name = "f" + (keyCode - GLFW.GLFW_KEY_F1 + 1);
    } else {
      switch (keyCode) {
        case GLFW.GLFW_KEY_SPACE: name = "space"; break;
        case GLFW.GLFW_KEY_ESCAPE: name = "escape"; break;
        case GLFW.GLFW_KEY_ENTER: name = "enter"; break;
        case GLFW.GLFW_KEY_TAB: name = "tab"; break;
        case GLFW.GLFW_KEY_LEFT_SHIFT: name = "left.shift"; break;
        case GLFW.GLFW_KEY_LEFT_CONTROL: name = "left.control"; break;
        default: name = "";
      }
    }
    return new Input("key.keyboard." + name, keyCode);
  }

  public static final class Input {
    private final String name;
    private final int keyCode;

    public Input(String name, int keyCode) {
      this.name = name;
      this.keyCode = keyCode;
    }

    public String getTranslationKey() {
      return this.name;
    }

    public int getKeyCode() {
      return this.keyCode;
    }
  }
}

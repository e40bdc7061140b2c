package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.util.InputMappings;

/**
 * Minecraft stand-in: a game action bound to a key, pressed or not, with the presses not yet handled.
 */
public class KeyBinding {

  private static final List<KeyBinding> KEYBIND_ARRAY = new ArrayList<>();

  private final String keyDescription;
  private InputMappings.Input keyCode;
  private boolean pressed;
  private int pressTime;

  public KeyBinding(String description, int keyCode) {
    this.keyDescription = description;
    this.keyCode = InputMappings.getInputByCode(keyCode, 0);
    KEYBIND_ARRAY.add(this);
  }

  /**
   * A held call also counts a press here, which Minecraft does in onTick instead.
   */
  public static void setKeyBindState(int keyCode, boolean held) {
    for (KeyBinding binding : KEYBIND_ARRAY) {
      if (binding.keyCode.getKeyCode() == keyCode) {
        binding.pressed = held;
        if (held) {
          binding.pressTime++;
        }
      }
    }
  }

  public boolean isKeyDown() {
    return this.pressed;
  }

  /** Takes one press that has not been handled yet. */
  public boolean isPressed() {
    if (this.pressTime == 0) {
      return false;
    }
    this.pressTime--;
    return true;
  }

  public String getKeyDescription() {
    return this.keyDescription;
  }
}

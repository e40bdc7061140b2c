package net.minecraft.client;

import org.lwjgl.glfw.GLFW;

/**
 * Minecraft stand-in: the window's mouse callbacks. An open screen gets clicks, releases, drags and the wheel at the cursor (in GUI
 * coordinates); in game the left button attacks and the right button uses.
 */
public class MouseHelper {

  private final Minecraft minecraft;
  private double mouseX;
  private double mouseY;
  private int activeButton = -1;

  public MouseHelper(Minecraft minecraft) {
    this.minecraft = minecraft;
  }

  public void mouseButtonCallback(long handle, int button, int action, int mods) {
    double scale = this.minecraft.getMainWindow().getGuiScaleFactor();
    if (action != GLFW.GLFW_PRESS) {
      this.activeButton = -1;
      if (this.minecraft.currentScreen != null) {
        this.minecraft.currentScreen.mouseReleased(this.mouseX / scale, this.mouseY / scale, button);
      }
      return;
    }
    this.activeButton = button;
    if (this.minecraft.currentScreen != null) {
      this.minecraft.currentScreen.mouseClicked(this.mouseX / scale, this.mouseY / scale, button);
    } else if (this.minecraft.player != null) {
      if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
        this.minecraft.clickMouse();
      } else if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT) {
        this.minecraft.rightClickMouse();
      }
    }
  }

  public void scrollCallback(long handle, double xoffset, double yoffset) {
    // Outside a screen the wheel is ignored here, while Minecraft changes the hotbar slot.
    if (this.minecraft.currentScreen != null) {
      double scale = this.minecraft.getMainWindow().getGuiScaleFactor();
      this.minecraft.currentScreen.mouseScrolled(this.mouseX / scale, this.mouseY / scale, yoffset);
    }
  }

  public void cursorPosCallback(long handle, double xpos, double ypos) {
    if (this.activeButton != -1 && this.minecraft.currentScreen != null) {
      double scale = this.minecraft.getMainWindow().getGuiScaleFactor();
      this.minecraft.currentScreen.mouseDragged(xpos / scale, ypos / scale, this.activeButton,
          (xpos - this.mouseX) / scale, (ypos - this.mouseY) / scale);
    }
    this.mouseX = xpos;
    this.mouseY = ypos;
  }

  public double getMouseX() {
    return this.mouseX;
  }

  public double getMouseY() {
    return this.mouseY;
  }

  public void registerCallbacks(long handle) {
    GLFW.glfwSetMouseButtonCallback(handle, this::mouseButtonCallback);
    GLFW.glfwSetScrollCallback(handle, this::scrollCallback);
    GLFW.glfwSetCursorPosCallback(handle, this::cursorPosCallback);
  }
}

package net.minecraft.client;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;

/**
 * Minecraft stand-in: a real, hidden GLFW window with an OpenGL context current on the game thread.
 */
public class MainWindow {

  private final long handle;
  private final int width;
  private final int height;
  private final int guiScale;

  public MainWindow(int width, int height, int guiScale) {
    this.width = width;
    this.height = height;
    this.guiScale = guiScale;
    if (!GLFW.glfwInit()) {
      throw new IllegalStateException("GLFW could not start: is there a display (run under xvfb-run)?");
    }
    GLFW.glfwDefaultWindowHints();
    // Keeps the window hidden, unlike Minecraft, which shows it.
    GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
    this.handle = GLFW.glfwCreateWindow(width, height, "Minecraft 1.16.5", 0, 0);
    if (this.handle == 0) {
      throw new IllegalStateException("GLFW could not open a window");
    }
    GLFW.glfwMakeContextCurrent(this.handle);
    GL.createCapabilities();
  }

  public long getHandle() {
    return this.handle;
  }

  public int getWidth() {
    return this.width;
  }

  public int getHeight() {
    return this.height;
  }

  public double getGuiScaleFactor() {
    return this.guiScale;
  }

  public int getScaledWidth() {
    // Truncates: at scale 3, 854 gives 284, where Minecraft rounds a remainder up to 285.
    return this.width / this.guiScale;
  }

  public int getScaledHeight() {
    return this.height / this.guiScale;
  }

  private boolean vsync;

  /** Applies the video options: vertical sync. */
  public void update() {
    this.vsync = Minecraft.getInstance().gameSettings.vsync;
    GLFW.glfwSwapInterval(this.vsync ? 1 : 0);
  }

  public boolean isVsync() {
    return this.vsync;
  }

  public void close() {
    GLFW.glfwDestroyWindow(this.handle);
    GLFW.glfwTerminate();
  }

  public void flipFrame() {
    GLFW.glfwSwapBuffers(this.handle);
    GLFW.glfwPollEvents();
  }
}

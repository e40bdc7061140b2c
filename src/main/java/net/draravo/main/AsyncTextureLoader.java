package net.draravo.main;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.Texture;
import net.minecraft.util.ResourceLocation;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;

/**
 * Loads textures off the game thread, in a GL context of its own that shares its textures with the
 * game window's.
 */
public class AsyncTextureLoader extends Thread {

  private final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();
  private final long context;

  /** Must be created on the game thread, which owns the windows. */
  public AsyncTextureLoader() {
    super("Async Texture Loader");
    // A daemon thread, so it never keeps the JVM running at exit.
    this.setDaemon(true);
    // Resets the hints first, so hints the game set earlier do not apply to this window.
    GLFW.glfwDefaultWindowHints();
    // The window stays hidden; only its context is used.
    GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
    // The last argument shares objects with the game window, so textures made here are usable
    // there.
    this.context = GLFW.glfwCreateWindow(1, 1, "", 0, Minecraft.getInstance().getMainWindow().getHandle());
  }

  public void loadTexture(ResourceLocation location, Texture texture) {
    this.tasks.add(() -> Minecraft.getInstance().getTextureManager().loadTexture(location, texture));
  }

  @Override
  public void run() {
    // The context must be current on this thread, and its capabilities created, before any task
    // issues GL calls.
    GLFW.glfwMakeContextCurrent(this.context);
    GL.createCapabilities();
    while (true) {
      try {
        this.tasks.take().run();
      } catch (InterruptedException exception) {
        // Interrupting the thread ends it; tasks still queued are dropped.
        return;
      }
    }
  }
}

/*
 * Only bindTexture reaches OpenGL here, and only when the id changes; Minecraft's manager also
 * sends capability and colour changes to OpenGL.
 */
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.util.math.vector.Matrix4f;

/**
 * Minecraft stand-in: the render state (enabled capabilities, colour, bound texture and the legacy
 * matrix), kept in fields rather than sent to the GPU.
 */
public class GlStateManager {

  private static final Set<String> enabled = new HashSet<>();
  private static final float[] color = {1, 1, 1, 1};
  private static int boundTexture;
  private static final java.util.Deque<Matrix4f> matrices = new java.util.ArrayDeque<>();

  static {
    matrices.add(new Matrix4f());
  }

  public static void enable(String capability) {
    enabled.add(capability);
  }

  public static void disable(String capability) {
    enabled.remove(capability);
  }

  public static boolean isEnabled(String capability) {
    return enabled.contains(capability);
  }

  public static void color4f(float red, float green, float blue, float alpha) {
    color[0] = red;
    color[1] = green;
    color[2] = blue;
    color[3] = alpha;
  }

  public static float[] getColor() {
    return color.clone();
  }

  public static void bindTexture(int texture) {
    if (texture != boundTexture) {
      boundTexture = texture;
      org.lwjgl.opengl.GL11.glBindTexture(org.lwjgl.opengl.GL11.GL_TEXTURE_2D, texture);
    }
  }

  public static int getBoundTexture() {
    return boundTexture;
  }

  public static void pushMatrix() {
    matrices.addLast(new Matrix4f(matrices.getLast()));
  }

  public static void popMatrix() {
    matrices.removeLast();
  }

  public static Matrix4f getMatrix() {
    return matrices.getLast();
  }
}

/*
 * Minecraft's RenderSystem checks the calling thread in each of these methods; this stub makes no
 * thread check.
 */
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;
import net.minecraft.util.math.vector.Matrix4f;

/**
 * Minecraft stand-in: the render state calls that the mod makes, kept by {@link GlStateManager}.
 */
public class RenderSystem {

  public static void enableBlend() {
    GlStateManager.enable("blend");
  }

  public static void disableBlend() {
    GlStateManager.disable("blend");
  }

  public static void enableDepthTest() {
    GlStateManager.enable("depth");
  }

  public static void disableDepthTest() {
    GlStateManager.disable("depth");
  }

  public static void enableAlphaTest() {
    GlStateManager.enable("alpha");
  }

  public static void disableAlphaTest() {
    GlStateManager.disable("alpha");
  }

  public static void enableTexture() {
    GlStateManager.enable("texture");
  }

  public static void disableTexture() {
    GlStateManager.disable("texture");
  }

  public static void enableLighting() {
    GlStateManager.enable("lighting");
  }

  public static void disableLighting() {
    GlStateManager.disable("lighting");
  }

  public static void enableColorMaterial() {
    GlStateManager.enable("colorMaterial");
  }

  public static void disableColorMaterial() {
    GlStateManager.disable("colorMaterial");
  }

  public static void color4f(float red, float green, float blue, float alpha) {
    GlStateManager.color4f(red, green, blue, alpha);
  }

  public static void pushMatrix() {
    GlStateManager.pushMatrix();
  }

  public static void popMatrix() {
    GlStateManager.popMatrix();
  }

  public static void translatef(float x, float y, float z) {
    GlStateManager.getMatrix().mul(Matrix4f.makeTranslate(x, y, z));
  }

  public static void scalef(float x, float y, float z) {
    GlStateManager.getMatrix().mul(Matrix4f.makeScale(x, y, z));
  }
}

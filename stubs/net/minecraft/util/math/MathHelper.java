package net.minecraft.util.math;

/**
 * Minecraft stand-in: the math helpers that the mod calls.
 */
public class MathHelper {

  public static int clamp(int num, int min, int max) {
    return num < min ? min : Math.min(num, max);
  }

  public static float clamp(float num, float min, float max) {
    return num < min ? min : Math.min(num, max);
  }

  public static double clamp(double num, double min, double max) {
    return num < min ? min : Math.min(num, max);
  }

  public static int floor(float value) {
    return (int) Math.floor(value);
  }

  public static int floor(double value) {
    return (int) Math.floor(value);
  }

  public static int ceil(float value) {
    return (int) Math.ceil(value);
  }

  public static int ceil(double value) {
    return (int) Math.ceil(value);
  }

  /**
   * Here sin and cos call Math exactly; Minecraft's MathHelper reads a lookup table, so its
   * results differ slightly.
   */
  public static float sin(float value) {
    return (float) Math.sin(value);
  }

  public static float cos(float value) {
    return (float) Math.cos(value);
  }

  public static float sqrt(float value) {
    return (float) Math.sqrt(value);
  }

  public static float abs(float value) {
    return Math.abs(value);
  }

  public static float lerp(float pct, float start, float end) {
    return start + pct * (end - start);
  }

  public static double lerp(double pct, double start, double end) {
    return start + pct * (end - start);
  }

  public static float approach(float from, float to, float step) {
    // Minecraft takes the step's absolute value first; here a negative step moves away from the
    // target.
    return from < to ? Math.min(from + step, to) : Math.max(from - step, to);
  }

  public static float wrapDegrees(float value) {
    float f = value % 360.0F;
    if (f >= 180.0F) {
      f -= 360.0F;
    }
    if (f < -180.0F) {
      f += 360.0F;
    }
    return f;
  }

  public static int hsvToRGB(float hue, float saturation, float value) {
    return java.awt.Color.HSBtoRGB(hue, saturation, value) & 0xFFFFFF;
  }
}

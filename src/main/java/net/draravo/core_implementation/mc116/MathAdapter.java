/*
 * Routes each of the core's math helpers to one MathHelper call with no extra logic. Rounding,
 * clamping and precision are therefore exactly those of MathHelper.
 */
package net.draravo.core_implementation.mc116;

import net.minecraft.util.math.MathHelper;

public class MathAdapter implements net.draravo.core.MathAdapter {

  public int clamp_int(int num, int min, int max) {
    return MathHelper.clamp(num, min, max);
  }

  public double clamp_double(double num, double min, double max) {
    return MathHelper.clamp(num, min, max);
  }

  /**
   * MathHelper.floor rounds toward negative infinity, so -0.5f gives -1, while a plain int cast
   * would give 0.
   */
  public int floor_float(float value) {
    return MathHelper.floor(value);
  }

  /**
   * Rounds up to an int, so 2.1f gives 3 and -2.9f gives -2.
   */
  public int ceiling_float_int(float value) {
    return MathHelper.ceil(value);
  }

  public int ceiling_double_int(double value) {
    return MathHelper.ceil(value);
  }

  public float sin(float value) {
    return MathHelper.sin(value);
  }

  public float cos(float value) {
    return MathHelper.cos(value);
  }

  public float clamp_float(float num, float min, float max) {
    return MathHelper.clamp(num, min, max);
  }

  public float sqrt_float(float value) {
    return MathHelper.sqrt(value);
  }

  public float abs(float value) {
    return MathHelper.abs(value);
  }

  public int hsvToRGB(float hue, float saturation, float value) {
    return MathHelper.hsvToRGB(hue, saturation, value);
  }

  /**
   * wrapDegrees reduces the angle into the range -180 to 180 with a modulo by 360; for example,
   * 190 becomes -170 and -190 becomes 170.
   */
  public float wrapAngleTo180_float(float value) {
    return MathHelper.wrapDegrees(value);
  }

  public int floor_double(double value) {
    return MathHelper.floor(value);
  }
}

package net.minecraft.client;

import net.minecraft.util.HandSide;

/**
 * Minecraft stand-in: the game's options.
 */
public class GameSettings {

  public double fov = 70.0D;
  public HandSide mainHand = HandSide.RIGHT;
  public boolean showDebugInfo;
  public boolean smoothCamera;
  public int guiScale = 2;
  public double accessibilityTextBackgroundOpacity = 0.5D;
  public boolean accessibilityTextBackground = true;

  public float getTextBackgroundOpacity(float opacity) {
    return this.accessibilityTextBackground ? opacity : (float) this.accessibilityTextBackgroundOpacity;
  }
}

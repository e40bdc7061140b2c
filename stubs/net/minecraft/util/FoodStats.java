package net.minecraft.util;

/**
 * Minecraft stand-in: the player's hunger and saturation.
 */
public class FoodStats {

  private int foodLevel = 20;
  private float foodSaturationLevel = 5.0F;

  public int getFoodLevel() {
    return this.foodLevel;
  }

  public float getSaturationLevel() {
    return this.foodSaturationLevel;
  }

  public void setFoodLevel(int foodLevel) {
    this.foodLevel = foodLevel;
  }

  public void setFoodSaturationLevel(float level) {
    this.foodSaturationLevel = level;
  }
}

package net.minecraft.world;

/**
 * Minecraft stand-in: a boss bar: its name and how full it is.
 */
public class BossInfo {

  private final String name;
  private final float percent;

  public BossInfo(String name, float percent) {
    this.name = name;
    this.percent = percent;
  }

  public String getName() {
    return this.name;
  }

  public float getPercent() {
    return this.percent;
  }
}

package net.minecraft.testaddon;

/**
 * A game class that the test addon's mixin changes; only the addon test loads it.
 */
public class AddonTarget {

  public String greeting() {
    // The addon's mixin returns its own text before this line runs.
    return "vanilla";
  }
}

package net.minecraft.resources;

/**
 * Minecraft stand-in: whether a resource pack's format fits this version (format 6).
 */
public enum PackCompatibility {
  TOO_OLD, TOO_NEW, COMPATIBLE;

  public static PackCompatibility getCompatibility(int packVersionIn) {
    if (packVersionIn < 6) {
      return TOO_OLD;
    }
    return packVersionIn > 6 ? TOO_NEW : COMPATIBLE;
  }
}

package net.minecraft.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Minecraft stand-in: opens links with the system; here they are only recorded.
 */
public class Util {

  private static final OS OS_TYPE = new OS();

  public static OS getOSType() {
    return OS_TYPE;
  }

  public static class OS {
    private final List<String> opened = new ArrayList<>();

    public void openURI(String uri) {
      this.opened.add(uri);
    }

    public List<String> getOpened() {
      return this.opened;
    }
  }
}

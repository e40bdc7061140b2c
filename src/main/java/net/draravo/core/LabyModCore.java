package net.draravo.core;

import net.draravo.core_implementation.mc116.CoreImplementation;

/**
 * One shared instance of each core adapter of the running Minecraft version.
 */
public class LabyModCore {

  /**
   * Must stay declared first: the two fields below are initialised from it in textual order, and
   * would see null otherwise.
   */
  private static final CoreAdapter core = new CoreImplementation();
  private static final MinecraftAdapter minecraft = core.getMinecraftImplementation();
  private static final RenderAdapter render = core.getRenderImplementation();

  public static MinecraftAdapter getMinecraft() {
    return minecraft;
  }

  public static RenderAdapter getRenderImplementation() {
    return render;
  }
}

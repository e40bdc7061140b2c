package net.draravo.core;

import net.draravo.core_implementation.mc116.CoreImplementation;

/**
 * One shared instance of each core adapter of the running Minecraft version.
 */
public class LabyModCore {

  private static final CoreAdapter core = new CoreImplementation();
  private static final ForgeAdapter forge = core.getForgeImplementation();
  private static final MathAdapter math = core.getMathImplementation();
  private static final MinecraftAdapter minecraft = core.getMinecraftImplementation();
  private static final RenderAdapter render = core.getRenderImplementation();
  private static final WorldRendererAdapter worldRenderer = core.getWorldRendererImplementation();

  public static ForgeAdapter getForge() {
    return forge;
  }

  public static MathAdapter getMath() {
    return math;
  }

  public static MinecraftAdapter getMinecraft() {
    return minecraft;
  }

  public static RenderAdapter getRenderImplementation() {
    return render;
  }

  public static WorldRendererAdapter getWorldRenderer() {
    return worldRenderer;
  }
}

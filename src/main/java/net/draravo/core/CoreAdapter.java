/*
 * Bundles one getter for each version-specific adapter, so a single implementation per Minecraft
 * version supplies all of them. LabyModCore fetches the minecraft and render adapters from it
 * once.
 */
package net.draravo.core;

/**
 * The implementations of the core adapters for one Minecraft version.
 */
public interface CoreAdapter {

  ForgeAdapter getForgeImplementation();

  MathAdapter getMathImplementation();

  MinecraftAdapter getMinecraftImplementation();

  RenderAdapter getRenderImplementation();

  RenderPlayerAdapter getRenderPlayerImplementation();

  SoundAdapter getSoundImplementation();

  WorldRendererAdapter getWorldRendererImplementation();

  MappingAdapter getMappingAdapter();

  ServerPingerAdapter getServerPingerImplementation();

  ProtocolAdapter getProtocolAdapter();
}

/*
 * Acts as the factory through which the core obtains this package's implementation of each adapter
 * interface. Every getter builds a fresh object on each call and nothing is cached, so a caller
 * that needs one shared instance must keep the result itself. Several classes here share their
 * simple names with the core interfaces they implement, which is why those types are written fully
 * qualified instead of imported.
 */
package net.draravo.core_implementation.mc116;

import net.draravo.core.CoreAdapter;
import net.draravo.core.MinecraftAdapter;
import net.draravo.core.ProtocolAdapter;
import net.draravo.core.RenderAdapter;
import net.draravo.core.RenderPlayerAdapter;
import net.draravo.core.ServerPingerAdapter;
import net.draravo.core.SoundAdapter;
import net.draravo.core.WorldRendererAdapter;

public class CoreImplementation implements CoreAdapter {

  /**
   * The core interface and this package's class are both named ForgeAdapter, so an import would
   * clash and both names are spelled out in full.
   */
  @Override
  public net.draravo.core.ForgeAdapter getForgeImplementation() {
    return new net.draravo.core_implementation.mc116.ForgeAdapter();
  }

  /**
   * MathAdapter has the same name clash as ForgeAdapter, so both types are written with their full
   * package.
   */
  @Override
  public net.draravo.core.MathAdapter getMathImplementation() {
    return new net.draravo.core_implementation.mc116.MathAdapter();
  }

  @Override
  public MinecraftAdapter getMinecraftImplementation() {
    return new net.draravo.core_implementation.mc116.MinecraftImplementation();
  }

  @Override
  public RenderAdapter getRenderImplementation() {
    return new net.draravo.core_implementation.mc116.RenderImplementation();
  }

  @Override
  public RenderPlayerAdapter getRenderPlayerImplementation() {
    return new net.draravo.core_implementation.mc116.RenderPlayerImplementation();
  }

  @Override
  public SoundAdapter getSoundImplementation() {
    return new net.draravo.core_implementation.mc116.SoundImplementation();
  }

  @Override
  public WorldRendererAdapter getWorldRendererImplementation() {
    return new net.draravo.core_implementation.mc116.WorldRendererImplementation();
  }

  /**
   * MappingAdapter is another name shared by the interface and this package's class, so it is also
   * written fully qualified.
   */
  @Override
  public net.draravo.core.MappingAdapter getMappingAdapter() {
    return new net.draravo.core_implementation.mc116.MappingAdapter();
  }

  @Override
  public ServerPingerAdapter getServerPingerImplementation() {
    return new net.draravo.core_implementation.mc116.ServerPingerImplementation();
  }

  @Override
  public ProtocolAdapter getProtocolAdapter() {
    return new net.draravo.core_implementation.mc116.ProtocolImplementation();
  }


}

package net.minecraft.profiler;

/**
 * Minecraft stand-in: names the sections of a tick or frame.
 */
public interface IProfiler {

  void startSection(String name);

  void endSection();

  default void endStartSection(String name) {
    this.endSection();
    this.startSection(name);
  }
}

package net.minecraft.profiler;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Minecraft stand-in: keeps the stack of open sections.
 */
public class Profiler implements IProfiler {

  private final Deque<String> sections = new ArrayDeque<>();

  @Override
  public void startSection(String name) {
    // Minecraft's profiler also times each section; this only stacks its name.
    this.sections.push(name);
  }

  @Override
  public void endSection() {
    this.sections.poll();
  }

  public String getCurrentSection() {
    return this.sections.peek();
  }
}

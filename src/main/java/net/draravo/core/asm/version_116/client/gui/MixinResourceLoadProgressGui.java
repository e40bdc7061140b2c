package net.draravo.core.asm.version_116.client.gui;

import net.minecraft.client.gui.ResourceLoadProgressGui;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Reads how far the game's resource reload got, which the game keeps to itself.
 */
@Mixin(ResourceLoadProgressGui.class)
public interface MixinResourceLoadProgressGui {

  /**
   * Generates a getter for the game's private progress field; cast only ResourceLoadProgressGui
   * instances.
   */
  @Accessor
  float getProgress();
}

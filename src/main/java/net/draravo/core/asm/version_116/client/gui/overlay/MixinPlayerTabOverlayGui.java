/*
 * Implements LabyModPlayerTabOverlayGui on the vanilla player tab overlay so outside code can read
 * its private lastTimeOpened field as a long.
 */
package net.draravo.core.asm.version_116.client.gui.overlay;

import net.draravo.core_implementation.mc116.client.gui.overlay.LabyModPlayerTabOverlayGui;
import net.minecraft.client.gui.overlay.PlayerTabOverlayGui;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(PlayerTabOverlayGui.class)
public class MixinPlayerTabOverlayGui implements LabyModPlayerTabOverlayGui {

  @Shadow
  private long lastTimeOpened;

  @Override
  public long getLastTimeOpened() {
    return this.lastTimeOpened;
  }
}

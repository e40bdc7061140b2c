/*
 * Player list overlay that stamps Module.lastTablistRendered with the current time on each draw,
 * then draws the list as the game does.
 */
package net.draravo.core_implementation.mc116.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.draravo.ingamegui.Module;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.IngameGui;
import net.minecraft.client.gui.overlay.PlayerTabOverlayGui;

/**
 * The player list, noting for the modules when it was last drawn.
 */
public class ModPlayerTabOverlay extends PlayerTabOverlayGui {

  public ModPlayerTabOverlay(Minecraft minecraft, IngameGui ingameGui) {
    super(minecraft, ingameGui);
  }

  @Override
  public void func_238523_a_(MatrixStack matrixStack, int width) {
    // Milliseconds since the epoch, set before the game's drawing runs.
    Module.lastTablistRendered = System.currentTimeMillis();
    super.func_238523_a_(matrixStack, width);
  }
}

package net.minecraft.client.gui.overlay;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.IngameGui;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;

/**
 * Minecraft stand-in: the player list shown while the tab key is held.
 */
public class PlayerTabOverlayGui extends AbstractGui {

  private final Minecraft mc;
  private final IngameGui guiIngame;
  private long lastTimeOpened;
  private boolean visible;

  public PlayerTabOverlayGui(Minecraft mcIn, IngameGui guiIngameIn) {
    this.mc = mcIn;
    this.guiIngame = guiIngameIn;
  }

  public void setVisible(boolean visible) {
    if (visible && !this.visible) {
      this.lastTimeOpened = System.currentTimeMillis();
    }
    this.visible = visible;
  }

  public boolean isVisible() {
    return this.visible;
  }

  public void func_238523_a_(MatrixStack matrixStack, int width) {
    int y = 10;
    // Minecraft lists the server's player-info entries with a background and columns; this stub
    // names only the player entities loaded in the client world.
    for (Entity entity : this.mc.world.getEntities()) {
      if (entity instanceof PlayerEntity) {
        drawCenteredString(matrixStack, this.mc.fontRenderer, ((PlayerEntity) entity).getScoreboardName(), width / 2, y, 0xFFFFFF);
        y += 9;
      }
    }
  }
}

package net.minecraft.client.gui.overlay;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.world.BossInfo;

/**
 * Minecraft stand-in: the boss bars at the top of the screen.
 */
public class BossOverlayGui extends AbstractGui {

  private static final net.minecraft.util.ResourceLocation GUI_BARS_TEXTURES = new net.minecraft.util.ResourceLocation("textures/gui/bars.png");

  private final Minecraft client;
  public final List<BossInfo> bossInfos = new ArrayList<>();

  public BossOverlayGui(Minecraft client) {
    this.client = client;
  }

  public void func_238484_a_(MatrixStack matrixStack) {
    int width = this.client.getMainWindow().getScaledWidth();
    int y = 12;
    // Minecraft stops adding bars once y reaches a third of the scaled screen height; this stub
    // draws a bar for every entry, however many there are.
    for (BossInfo info : this.bossInfos) {
      int x = width / 2 - 91;
      this.func_238485_a_(matrixStack, x, y, info);
      drawCenteredString(matrixStack, this.client.fontRenderer, info.getName(), width / 2, y - 9, 0xFFFFFF);
      y += 19;
    }
  }

  private void func_238485_a_(MatrixStack matrixStack, int x, int y, BossInfo info) {
    this.client.getTextureManager().bindTexture(GUI_BARS_TEXTURES);
    this.blit(matrixStack, x, y, 0, 0, 182, 5);
    this.blit(matrixStack, x, y, 0, 5, (int) (info.getPercent() * 183.0F), 5);
  }
}

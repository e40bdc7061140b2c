package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

/**
 * Minecraft stand-in: reloads the game's resources, one each tick, and shows how far it got.
 */
public class ResourceLoadProgressGui extends LoadingGui {

  private final Minecraft mc;
  private final List<ResourceLocation> resources;
  private int loaded;
  private float progress;

  public ResourceLoadProgressGui(Minecraft mc, List<ResourceLocation> resources) {
    this.mc = mc;
    this.resources = resources;
  }

  /** Loads the next resource; true once all are loaded. */
  public boolean tick() {
    // Binds one texture per tick itself; Minecraft's screen only shows an asynchronous reloader's
    // progress.
    if (this.loaded < this.resources.size()) {
      this.mc.getTextureManager().bindTexture(this.resources.get(this.loaded++));
    }
    this.progress = (float) this.loaded / this.resources.size();
    return this.loaded >= this.resources.size();
  }

  @Override
  public void render(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
    int width = this.mc.getMainWindow().getScaledWidth();
    int height = this.mc.getMainWindow().getScaledHeight();
    fill(matrixStack, width / 2 - 100, height / 2, width / 2 - 100 + (int) (200 * this.progress), height / 2 + 5, 0xFFFFFFFF);
  }
}

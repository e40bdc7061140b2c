package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

/**
 * Minecraft stand-in: an overlay over everything while resources load.
 */
public abstract class LoadingGui extends AbstractGui {

  public abstract void render(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks);
}

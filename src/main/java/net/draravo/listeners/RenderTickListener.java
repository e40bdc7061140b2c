package net.draravo.listeners;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.draravo.api.permissions.Permissions;
import net.draravo.main.LabyMod;

/**
 * Draws the mod's notices over every menu: the achievement window and what the server switched off.
 */
public class RenderTickListener {

    public void drawMenuOverlay(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        // Runs on every menu frame, before the permission notices are drawn.
        LabyMod.getInstance().getGuiCustomAchievement().updateAchievementWindow();
        // Notices are placed against the width DrawUtils reports.
        Permissions.getPermissionNotifyRenderer().render(LabyMod.getInstance().getDrawUtils().getWidth());
    }
}

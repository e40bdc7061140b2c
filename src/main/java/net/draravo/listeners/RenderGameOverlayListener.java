package net.draravo.listeners;

import net.draravo.gui.ModGuiIngameMenu;
import net.draravo.ingamegui.Module;
import net.draravo.ingamegui.enums.EnumDisplayType;
import net.draravo.main.LabyMod;
import net.draravo.permissions.Permissions;
import net.draravo.settings.LabyModModuleEditorGui;
import net.draravo.utils.DrawUtils;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Draws the overlay parts each overlay event: server info, in-game modules, achievement window and
 * permission notice.
 */
public class RenderGameOverlayListener {

    @SubscribeEvent
    public void onRenderGameOverlay(RenderGameOverlayEvent event) {
        DrawUtils drawUtils = LabyMod.getInstance().getDrawUtils();

        LabyMod.getInstance().getServerManager().draw();

        //Ingame Gui Render
        if (!Minecraft.getMinecraft().gameSettings.showDebugInfo
                && Permissions.isAllowed(Permissions.Permission.GUI_ALL)
                && !(Minecraft.getMinecraft().currentScreen instanceof ModGuiIngameMenu)
                && !(Minecraft.getMinecraft().currentScreen instanceof LabyModModuleEditorGui)) {
            Module.draw(0, 0, drawUtils.getWidth(), drawUtils.getHeight(), EnumDisplayType.INGAME, true);
        }

        // Depth and alpha are turned back on after module drawing, before the achievement window
        // and notice render.
        GlStateManager.enableDepth();
        GlStateManager.enableAlpha();

        LabyMod.getInstance().getGuiCustomAchievement().updateAchievementWindow();

        // Render the permission notify message
        Permissions.getPermissionNotifyRenderer().render(drawUtils.getWidth());
    }

}

/*
 * Draws the mod's overlays once per game overlay render, only in the PRE phase. Server manager
 * output is drawn every time. The in-game modules are drawn across the whole screen only when
 * debug info is hidden, GUI_ALL is allowed, and neither the mod's in-game menu nor its module
 * editor is open. After that, depth and alpha testing are switched back on. The achievement window
 * is then updated and the permission notice is drawn, in that order.
 */
package net.draravo.listeners;

import com.mojang.blaze3d.systems.RenderSystem;

import net.draravo.api.event.Subscribe;
import net.draravo.api.event.events.client.gui.RenderGameOverlayEvent;
import net.draravo.api.permissions.Permissions;
import net.draravo.gui.ModGuiIngameMenu;
import net.draravo.ingamegui.Module;
import net.draravo.ingamegui.enums.EnumDisplayType;
import net.draravo.main.LabyMod;
import net.draravo.settings.LabyModModuleEditorGui;
import net.draravo.utils.DrawUtils;
import net.minecraft.client.Minecraft;

public class RenderGameOverlayListener {

    @Subscribe
    public void onRenderGameOverlay(RenderGameOverlayEvent event) {
        // The event comes before and after the game's overlay; the modules are drawn once, before.
        if (event.getPhase() != RenderGameOverlayEvent.Phase.PRE) {
            return;
        }
        DrawUtils drawUtils = LabyMod.getInstance().getDrawUtils();

        // This runs regardless of the module conditions below, so it still draws while the debug
        // screen or editor screens are open.
        LabyMod.getInstance().getServerManager().draw();

        //Ingame Gui Render
        if (!Minecraft.getInstance().gameSettings.showDebugInfo
                && Permissions.isAllowed(Permissions.Permission.GUI_ALL)
                && !(Minecraft.getInstance().currentScreen instanceof ModGuiIngameMenu)
                && !(Minecraft.getInstance().currentScreen instanceof LabyModModuleEditorGui)) {
            // The modules get the full screen rectangle from (0, 0) to the draw utils width and
            // height, in INGAME display mode.
            Module.draw(0, 0, drawUtils.getWidth(), drawUtils.getHeight(), EnumDisplayType.INGAME, true);
        }

        // Depth and alpha testing are enabled here, after the server and module drawing, so the
        // achievement window and permission notice are drawn with them on.
        RenderSystem.enableDepthTest();
        RenderSystem.enableAlphaTest();

        LabyMod.getInstance().getGuiCustomAchievement().updateAchievementWindow();

        // Render the permission notify message
        Permissions.getPermissionNotifyRenderer().render(drawUtils.getWidth());
    }

}

/*
 * Shows a red notice for 5 seconds naming the permissions the server has just turned off. On every
 * render it compares the server's permission map with a copy of the map it saw last, and it builds
 * a notice only when something changed to false.
 */
package net.draravo.api.permissions;

import java.util.EnumMap;
import java.util.Map;
import net.draravo.main.LabyMod;
import net.draravo.utils.ModColor;

/**
 * Tells the player for a few seconds which features the server has just switched off.
 */
public class PermissionNotifyRenderer {

    /**
     * How long a notice stays visible, in milliseconds.
     */
    private static final long SHOWN_MILLIS = 5000L;

    private Map<Permissions.Permission, Boolean> lastPermissions = new EnumMap<>(Permissions.Permission.class);
    private String notice;
    private long noticeSince;

    public void render(int width) {
        Map<Permissions.Permission, Boolean> permissions = LabyMod.getInstance().getServerManager().getPermissionMap();
        // With an unchanged map nothing is rebuilt, and a notice that is already shown keeps
        // running until its time is up.
        if (!permissions.equals(this.lastPermissions)) {
            StringBuilder disabled = new StringBuilder();
            for (Map.Entry<Permissions.Permission, Boolean> entry : permissions.entrySet()) {
                // A permission is listed if it is now false and was true or absent before; for
                // example, ANIMATIONS going from missing to false gives "Disabled by the server:
                // ANIMATIONS".
                if (!entry.getValue() && this.lastPermissions.getOrDefault(entry.getKey(), true)) {
                    disabled.append(disabled.length() == 0 ? "" : ", ").append(entry.getKey().name());
                }
            }
            // A copy is kept rather than the server's map itself, so later changes to that map
            // still show up as differences.
            this.lastPermissions = new EnumMap<>(Permissions.Permission.class);
            this.lastPermissions.putAll(permissions);
            if (disabled.length() > 0) {
                this.notice = ModColor.cl("c") + "Disabled by the server: " + disabled;
                this.noticeSince = System.currentTimeMillis();
            }
        }
        // The notice is drawn while at most 5000 ms have passed since it was set, centered 30
        // pixels from the top.
        if (this.notice != null && this.noticeSince + SHOWN_MILLIS >= System.currentTimeMillis()) {
            LabyMod.getInstance().getDrawUtils().drawCenteredString(this.notice, width / 2.0D, 30.0D);
        }
    }
}

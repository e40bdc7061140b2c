package net.draravo.api.permissions;

import net.draravo.main.LabyMod;

/**
 * The features a server can switch off; each is allowed until the server says otherwise.
 */
public class Permissions {

    private static final PermissionNotifyRenderer permissionNotifyRenderer = new PermissionNotifyRenderer();

    public static PermissionNotifyRenderer getPermissionNotifyRenderer() {
        return permissionNotifyRenderer;
    }

    public static boolean isAllowed(Permission permission) {
        LabyMod labyMod = LabyMod.getInstance();
        // Before the mod instance exists every feature counts as allowed, and so does a feature
        // missing from the map.
        return labyMod == null || labyMod.getServerManager().getPermissionMap().getOrDefault(permission, true);
    }

    public enum Permission {
        ANIMATIONS, SLOWDOWN, RANGE, GUI_ALL, IMPROVED_LAVA;

        /** The permission of that name, or null. */
        public static Permission getPermissionByName(String name) {
            for (Permission permission : values()) {
                // Case does not matter, so "animations" gives ANIMATIONS; an unknown name gives
                // null, which callers must check.
                if (permission.name().equalsIgnoreCase(name)) {
                    return permission;
                }
            }
            return null;
        }
    }
}

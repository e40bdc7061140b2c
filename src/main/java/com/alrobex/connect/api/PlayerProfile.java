package com.alrobex.connect.api;

import java.util.UUID;

/**
 * The Minecraft account that authenticates at LabyConnect, handed in by the caller.
 */
public class PlayerProfile {

    private final String name;
    private final UUID uniqueId;

    /**
     * Neither value is checked, so null is stored as given.
     */
    public PlayerProfile(String name, UUID uniqueId) {
        this.name = name;
        this.uniqueId = uniqueId;
    }

    public String getName() {
        return this.name;
    }

    public UUID getUniqueId() {
        return this.uniqueId;
    }
}

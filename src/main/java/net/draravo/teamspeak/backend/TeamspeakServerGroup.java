/*
 * Holds one server group's id, name, type, sort id and icon data as the listeners set them, with
 * an enum that maps numeric type ids to group types.
 */
package net.draravo.teamspeak.backend;

import com.google.common.primitives.UnsignedInts;

import net.minecraft.util.ResourceLocation;

public class TeamspeakServerGroup {

    private int id;
    private String name;
    private ServerGroupType type;
    private int sortId;
    private long iconId;

    ResourceLocation iconResourceLocation;

    public TeamspeakServerGroup(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    /**
     * getById returns DEFAULT for any unknown id, so it never returns null.
     */
    public enum ServerGroupType {
        DEFAULT(1), TEMPLATE(0), SERVER_QUERY(2);

        private int typeId;

        ServerGroupType(int typeId) {
            this.typeId = typeId;
        }

        public int getTypeId() {
            return this.typeId;
        }

        public static ServerGroupType getById(int id) {
            for(ServerGroupType value : values()) {
                if(value.getTypeId() == id) {
                    return value;
                }
            }

            return DEFAULT;
        }
    }

    public ServerGroupType getType() {
        return this.type;
    }

    public void setType(ServerGroupType type) {
        this.type = type;
    }

    public int getSortId() {
        return this.sortId;
    }

    public long getIconId() {
        return this.iconId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIconId(int iconId) { /* UNSIGNED */
        // UnsignedInts.toLong reads the 32 bits as unsigned, so -1 becomes 4294967295.
        this.iconId = UnsignedInts.toLong(iconId); /* Long to receive unsigned int */
    }

    public void setIconResourceLocation(ResourceLocation iconResourceLocation) {
        this.iconResourceLocation = iconResourceLocation;
    }

    public ResourceLocation getIconResourceLocation() {
        return this.iconResourceLocation;
    }
}

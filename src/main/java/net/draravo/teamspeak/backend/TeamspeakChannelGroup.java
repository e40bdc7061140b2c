/*
 * Holds one channel group's id, name, type, sort order and icon data, filled through setters after
 * construction. setIconId reads its int argument as unsigned and stores it in a long.
 */
package net.draravo.teamspeak.backend;

import com.google.common.primitives.UnsignedInts;

import net.minecraft.util.ResourceLocation;

public class TeamspeakChannelGroup {

	private int id;
	private String name;
	private ChannelGroupType type;
	
	private int sortId;
	
	private long iconId;
	
	/**
	 * Package-private, so other classes in this package can set it directly as well as through the
	 * setter.
	 */
	ResourceLocation iconResourceLocation;
	
	public TeamspeakChannelGroup(int id, String name) {
		this.id = id;
		this.name = name;
	}
	
	public int getId() {
		return id;
	}
	
	public String getName() {
		return name;
	}
	
	public ChannelGroupType getType() {
		return type;
	}
	
	public void setType(ChannelGroupType type) {
		this.type = type;
	}
	
	public int getSortId() {
		return sortId;
	}
	
	public void setSortId(int sortId) {
		this.sortId = sortId;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public void setIconId(int iconId) {
		// Reads the int as unsigned: -1 becomes 4294967295 rather than staying negative.
		this.iconId = UnsignedInts.toLong(iconId);
	}
	
	public ResourceLocation getIconResourceLocation() {
		return iconResourceLocation;
	}
	
	public void setIconResourceLocation(ResourceLocation iconResourceLocation) {
		this.iconResourceLocation = iconResourceLocation;
	}
	
	public long getIconId() {
		return this.iconId;
	}
	
	public static enum ChannelGroupType {
		TEMPLATE(0),
		DEFAULT(1);
		
		private int typeId;
		
		ChannelGroupType(int typeId) {
			this.typeId = typeId;
		}
		
		public int getTypeId() {
			return typeId;
		}
	 
		public static ChannelGroupType getById(int id) {
			for(ChannelGroupType value : values())
				if(value.getTypeId() == id) return value;
			// Unmatched type ids fall back to DEFAULT.
			return DEFAULT;
		}
	}
	
}

/*
 * Holds one chat line's component, typed as a plain Object, together with the update counter at
 * creation, its id and a tagged flag. All four are set only in the constructor.
 */
package net.draravo.utils;

public class ChatLine {

	private final int updateCounterCreated;
	private final Object lineString;
	private final int chatLineID;
	private boolean tagged;

	public ChatLine(int updateCounterCreated, Object lineString, int chatLineID,
			boolean tagged) {
		this.lineString = lineString;
		this.updateCounterCreated = updateCounterCreated;
		this.chatLineID = chatLineID;
		this.tagged = tagged;
	}

	public Object getChatComponent() {
		return this.lineString;
	}

	public int getUpdatedCounter() {
		return this.updateCounterCreated;
	}

	public int getChatLineID() {
		return this.chatLineID;
	}
	
	public boolean isTagged() {
		return this.tagged;
	}

}

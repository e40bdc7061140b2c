/*
 * Keeps a fixed static list of named month and day entries, each flagged as a birthday or not.
 * getDisplayString puts a birthday greeting before the name for birthday entries.
 */
package net.draravo.utils;

import java.util.ArrayList;

public class LabyModDate {

	/**
	 * getDates returns this shared list itself, so a change made by one caller is seen by every
	 * later caller.
	 */
	private static ArrayList<LabyModDate> dates = new ArrayList<LabyModDate>();

	static {
		dates.add(new LabyModDate("PlayerOne", true, 11, 24));
		dates.add(new LabyModDate("PlayerTwo", true, 4, 25));
		dates.add(new LabyModDate("Notch", true, 6, 1));
		dates.add(new LabyModDate("PlayerThree", true, 6, 23));
	}

	public static ArrayList<LabyModDate> getDates() {
		return dates;
	}

	private String displayString;
	private boolean birthday;

	private int month;
	private int day;

	/**
	 * Month and day are stored without range checks; the static entries pass the month first, as
	 * in 11, 24.
	 */
	public LabyModDate(String displayString, boolean birthday, int month,
			int day) {
		this.displayString = displayString;
		this.birthday = birthday;
		this.month = month;
		this.day = day;
	}

	public String getDisplayString() {
		return this.birthday ? "Happy birthday, "
				+ this.displayString : this.displayString;
	}

	public boolean isBirthday() {
		return this.birthday;
	}

	public int getMonth() {
		return month;
	}

	public int getDay() {
		return day;
	}

}

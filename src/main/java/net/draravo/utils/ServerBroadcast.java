/*
 * Holds a two-line broadcast message and a URL.
 */
package net.draravo.utils;

public class ServerBroadcast {

	private String firstLine = "";
	private String secondLine = "";
	private String url = "";

	public ServerBroadcast(String firstLine, String secondLine, String url) {
		// Each & becomes the § formatting prefix, so "&aHi" turns into "§aHi"; a null line throws
		// NullPointerException.
		this.firstLine = firstLine.replaceAll("&", String.valueOf('§'));
		this.secondLine = secondLine.replaceAll("&", String.valueOf('§'));
		this.url = url;
	}

	public String getFirstLine() {
		return this.firstLine;
	}

	public String getSecondLine() {
		return this.secondLine;
	}

	public String getUrl() {
		return this.url;
	}

}

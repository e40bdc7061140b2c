/*
 * Exposes a server address and port through getters only.
 */
package net.draravo.utils;

public class ConnectionInfo {

	private String ip;
	private int port;
	
	public int getServerPort() {
		return this.port;
	}
	
	public String getServerAddress() {
		return this.ip;
	}

}

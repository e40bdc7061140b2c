package net.draravo.utils;

/**
 * A server the client plays on.
 */
public class ServerData {

  private final String ip;
  private final int port;

  /**
   * Both fields are final; host and port never change once made.
   */
  public ServerData(String ip, int port) {
    this.ip = ip;
    this.port = port;
  }
}

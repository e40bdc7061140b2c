package net.draravo.core_implementation.mc116.client.network;

import io.netty.channel.Channel;

/**
 * Connection members that the mod reaches through its network manager mixin.
 */
public interface AccessibleNetworkManager {

  /**
   * The connection's netty channel, reached by casting the network manager.
   */
  Channel getChannel();
}

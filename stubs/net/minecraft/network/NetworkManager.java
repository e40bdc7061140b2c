package net.minecraft.network;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

/**
 * Minecraft stand-in: the connection's netty handler; an error closes the connection.
 */
public class NetworkManager extends SimpleChannelInboundHandler<Object> {

  private Channel channel;
  private String terminationReason;

  @Override
  public void channelActive(ChannelHandlerContext context) throws Exception {
    super.channelActive(context);
    this.channel = context.channel();
  }

  /**
   * Drops every packet; Minecraft hands each to its packet listener.
   */
  @Override
  protected void channelRead0(ChannelHandlerContext context, Object packet) {
  }

  @Override
  public void exceptionCaught(ChannelHandlerContext context, Throwable throwable) {
    this.terminationReason = "Internal Exception: " + throwable;
    context.channel().close();
  }

  public String getTerminationReason() {
    return this.terminationReason;
  }
}

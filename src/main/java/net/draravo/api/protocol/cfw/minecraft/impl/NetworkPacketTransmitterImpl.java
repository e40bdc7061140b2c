/*
 * Replays a chunk's recorded packets in their stored order: each one is created from its
 * clientbound play protocol id, filled from its bytes and handled by the client's current
 * connection.
 */
package net.draravo.api.protocol.cfw.minecraft.impl;

import io.netty.buffer.Unpooled;
import net.draravo.api.protocol.cfw.loader.storage.CFChunk;
import net.draravo.api.protocol.cfw.loader.storage.CFPacket;
import net.draravo.api.protocol.cfw.minecraft.NetworkPacketTransmitter;
import net.minecraft.client.Minecraft;
import net.minecraft.network.IPacket;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.PacketDirection;
import net.minecraft.network.ProtocolType;

/**
 * Reads each recorded packet as the play protocol's packet of its id and lets the client's network
 * handler process it.
 */
public class NetworkPacketTransmitterImpl implements NetworkPacketTransmitter {

    @Override
    public void sendPackets(CFChunk chunk) throws Exception {
        for (CFPacket recorded : chunk.getPackets()) {
            // The id picks the packet class; an id unknown to the protocol gives no usable packet.
            IPacket packet = ProtocolType.PLAY.getPacket(PacketDirection.CLIENTBOUND, recorded.getId());
            // Wrapping the recorded bytes lets the packet read them without copying into a new
            // buffer.
            packet.readPacketData(new PacketBuffer(Unpooled.wrappedBuffer(recorded.getData())));
            // Each packet is processed at once on the calling thread, using whatever connection
            // the client has at that moment.
            packet.processPacket(Minecraft.getInstance().getConnection());
        }
    }
}

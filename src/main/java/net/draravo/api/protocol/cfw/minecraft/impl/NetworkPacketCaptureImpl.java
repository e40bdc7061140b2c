/*
 * Records chunk data packets into the chunk of the world they belong to: each packet is serialized
 * and stored under its clientbound play protocol id, which is the form the transmitter reads back.
 */
package net.draravo.api.protocol.cfw.minecraft.impl;

import io.netty.buffer.Unpooled;
import net.draravo.api.protocol.cfw.loader.storage.CFWorld;
import net.draravo.api.protocol.cfw.minecraft.NetworkPacketCapture;
import net.minecraft.network.IPacket;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.PacketDirection;
import net.minecraft.network.ProtocolType;
import net.minecraft.network.play.server.SChunkDataPacket;

/**
 * Records the chunk packets the server sends into the chunks of the world.
 */
public class NetworkPacketCaptureImpl implements NetworkPacketCapture {

    private final CFWorld world;

    public NetworkPacketCaptureImpl(CFWorld world) {
        this.world = world;
    }

    @Override
    public void capturePacket(Object packet) throws Exception {
        // Any packet that is not a chunk data packet is ignored.
        if (packet instanceof SChunkDataPacket) {
            SChunkDataPacket chunkPacket = (SChunkDataPacket) packet;
            PacketBuffer data = new PacketBuffer(Unpooled.buffer());
            // Serializes the packet into a fresh buffer and copies exactly its readable bytes.
            chunkPacket.writePacketData(data);
            byte[] bytes = new byte[data.readableBytes()];
            data.readBytes(bytes);
            // The id comes from the play protocol's clientbound table, so it can later be turned
            // back into the same packet class.
            this.world.getChunk(chunkPacket.getChunkX(), chunkPacket.getChunkZ())
                    .addPacket(ProtocolType.PLAY.getPacketId(PacketDirection.CLIENTBOUND, (IPacket) packet), bytes);
        }
    }
}

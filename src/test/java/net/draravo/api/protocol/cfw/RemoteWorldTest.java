/*
 * Stores regions with the mod's own RemoteRegionLoader and serves the cfw folder through a
 * RegionHost. A payload on the cfw:activate channel, carrying the host's URL and a view distance,
 * starts the stream. After 30 ticks the tests read the chunk positions the client world has
 * loaded. They check that the nearest chunk comes first, that a chunk whose packet fails is
 * skipped, that negative positions map to the right chunk, and that leaving the server clears the
 * streamed chunks.
 */
package net.draravo.api.protocol.cfw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.Unpooled;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.draravo.TestGame;
import net.draravo.api.protocol.cfw.loader.RemoteRegionLoader;
import net.draravo.api.protocol.cfw.loader.storage.CFRegion;
import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.play.server.SChunkDataPacket;
import net.minecraft.network.play.server.SCustomPayloadPlayPacket;
import net.minecraft.util.ResourceLocation;
import org.junit.jupiter.api.Test;
import regionhost.RegionHost;

/**
 * The remote world streamed from a region host.
 */
class RemoteWorldTest {

  /** A region with chunk data packets for the chunks at the given local positions, stored by the mod's own code. */
  private static CFRegion storeRegion(int regionX, int regionZ, int... localChunks) throws Exception {
    // Region x goes in the high 32 bits and z in the low 32. Masking z with 0xFFFFFFFFL keeps a
    // negative z from sign-extending over x, so region (0, -1) becomes 0x00000000FFFFFFFF.
    CFRegion region = new CFRegion(((long) regionX << 32) | (regionZ & 0xFFFFFFFFL));
    for (int i = 0; i < localChunks.length; i += 2) {
      PacketBuffer data = new PacketBuffer(Unpooled.buffer());
      // Local positions come as x, z pairs, and each global chunk coordinate is the region
      // coordinate times 16 plus the local one.
      new SChunkDataPacket((regionX << 4) + localChunks[i], (regionZ << 4) + localChunks[i + 1], new byte[]{1, 2, 3}).writePacketData(data);
      byte[] bytes = new byte[data.readableBytes()];
      data.readBytes(bytes);
      region.getChunk(localChunks[i], localChunks[i + 1]).addPacket(0x20, bytes);
    }
    new RemoteRegionLoader(null).store(region);
    return region;
  }

  /** Activates the stream from the host with the given view distance and runs 30 ticks. */
  private static List<String> stream(RegionHost host, int viewDistance) {
    PacketBuffer activation = new PacketBuffer(Unpooled.buffer()).writeString(host.getUrl()).writeByte(viewDistance);
    Minecraft.getInstance().getConnection()
        .handleCustomPayload(new SCustomPayloadPlayPacket(new ResourceLocation("cfw", "activate"), activation));
    Minecraft.getInstance().run(30, 0);
    return new ArrayList<>(Minecraft.getInstance().world.getLoadedChunks());
  }

  @Test
  void chunksAroundThePlayerStreamedNearestFirstUntilDisconnect() throws Exception {
    TestGame.enterWorld();
    // Chunk (5,5) lies outside view distance 1 around chunk (0,0), so it is expected to be missing
    // from the loaded list.
    storeRegion(0, 0, 0, 0, 1, 0, 0, 1, 1, 1, 5, 5);
    storeRegion(0, -1, 0, 15);
    RegionHost host = new RegionHost(new File("cfw"));
    try {
      List<String> loaded = stream(host, 1);
      assertEquals("0,0", loaded.get(0));
      // the regions of x -1 are missing on the host; the rest of the queue went on
      assertEquals(Arrays.asList("0,-1", "0,0", "0,1", "1,0", "1,1"), loaded.stream().sorted().collect(java.util.stream.Collectors.toList()));

      TestGame.enterWorld();
      Minecraft.getInstance().run(10, 0);
      assertTrue(Minecraft.getInstance().world.getLoadedChunks().isEmpty());
    } finally {
      host.stop();
    }
  }

  @Test
  void aChunkThatFailsToSendIsPassedOver() throws Exception {
    TestGame.enterWorld();
    CFRegion region = storeRegion(0, 0, 1, 0);
    // This one-byte packet for chunk (0,0) is expected to fail when sent; the test only requires
    // chunk (1,0) to still load.
    region.getChunk(0, 0).addPacket(0x20, new byte[]{1});
    new RemoteRegionLoader(null).store(region);
    RegionHost host = new RegionHost(new File("cfw"));
    try {
      List<String> loaded = stream(host, 1);
      assertTrue(loaded.contains("1,0"), loaded.toString());
    } finally {
      host.stop();
    }
  }

  @Test
  void aNegativePositionIsInTheChunkWestAndNorthOfIt() throws Exception {
    TestGame.enterWorld().setPosition(-256.5D, 64.0D, -0.5D);
    storeRegion(-2, -1, 15, 15);
    RegionHost host = new RegionHost(new File("cfw"));
    try {
      // x -256.5 divided by 16 is -16.03, which floors to chunk -17, and z -0.5 floors to chunk
      // -1. Region -2 with local 15 gives -32 + 15 = -17, and region -1 with local 15 gives -1.
      assertEquals(Arrays.asList("-17,-1"), stream(host, 0));
    } finally {
      host.stop();
    }
  }
}

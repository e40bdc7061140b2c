/*
 * Converts regions between their byte layout and memory: request downloads the bytes at the
 * protocol URL plus the region id and fills the region, while store writes the same layout to a
 * file named by the id in a folder per protocol version. The layout is a long id, the UTF mark, an
 * int chunk count, then per chunk a long index and an int packet count, and per packet an int id,
 * an int length and the bytes.
 */
package net.draravo.api.protocol.cfw.loader;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.function.Consumer;

import net.draravo.api.protocol.cfw.CloudflareWorldProtocol;
import net.draravo.api.protocol.cfw.loader.storage.CFChunk;
import net.draravo.api.protocol.cfw.loader.storage.CFPacket;
import net.draravo.api.protocol.cfw.loader.storage.CFRegion;
import net.draravo.main.Source;
import net.draravo.support.util.Debug;
import net.draravo.utils.request.DownloadServerRequest;

public class RemoteRegionLoader {

    private final CloudflareWorldProtocol protocol;
    private final File fileStorage;

    public RemoteRegionLoader(CloudflareWorldProtocol protocol) {
        this.protocol = protocol;
        this.fileStorage = new File("cfw/" + Source.ABOUT_MC_PROTOCOL_VERSION);
    }

    public void request(CFRegion region, Consumer<Boolean> consumer) throws Exception {
        String url = this.protocol.worldUrl + region.getId();
        Debug.log(Debug.EnumDebugMode.CFW, "Load region file from " + url);

        // Download and read errors reach the caller; if region.read throws, the consumer is not
        // called.
        byte[] bytes = DownloadServerRequest.getBytes(url);
        DataInputStream buffer = new DataInputStream(new ByteArrayInputStream(bytes));

        // The first 8 bytes of the buffer contain the region id, and the next value is the UTF
        // string "CFW" marking the buffer as a CFW region. If the id does not match the requested
        // region id, or the mark is missing, the data is ignored and the consumer gets false.
        if (buffer.readLong() == region.getId() && buffer.readUTF().equals("CFW")) {
            region.read(buffer);
            consumer.accept(true);
        } else {
            consumer.accept(false);
        }
        buffer.close();
    }

    public void store(CFRegion region) throws Exception {
        if (!this.fileStorage.exists()) {
            this.fileStorage.mkdirs();
        }
        // The name is the signed decimal id, e.g. region x -1, z 0 is stored as -4294967296.
        File file = new File(this.fileStorage, String.valueOf(region.getId()));

        // An existing file for the id is replaced.
        DataOutputStream dos = new DataOutputStream(new FileOutputStream(file));
        dos.writeLong(region.getId());

        // Chunks come out in hash order, which reading does not depend on since each carries its
        // own index.
        Map<Long, CFChunk> chunks = region.getChunks();
        dos.writeUTF("CFW");
        dos.writeInt(chunks.size());
        for (Map.Entry<Long, CFChunk> chunkEntry : chunks.entrySet()) {
            Long chunkIndex = chunkEntry.getKey();
            dos.writeLong(chunkIndex);
            CFChunk chunk = chunkEntry.getValue();

            dos.writeInt(chunk.getPackets().size());
            for (CFPacket packet : chunk.getPackets()) {
                dos.writeInt(packet.getId());
                dos.writeInt(packet.getData().length);
                dos.write(packet.getData());
            }
        }
        dos.close();
    }

}

/*
 * Runs a client mode in which world data is fetched chunk by chunk from a URL the server supplies.
 * A payload on the activation channel sets the URL and view distance and moves the state to READ;
 * from then each pre-phase tick has the loader queue chunks around the player and handle one queue
 * entry. In WRITE state incoming packets go to the capture instead. A disconnect saves regions
 * when in WRITE and returns everything to OFF.
 */
package net.draravo.api.protocol.cfw;

import net.draravo.api.event.EventService;
import net.draravo.api.event.Subscribe;
import net.draravo.api.event.events.client.TickEvent;
import net.draravo.api.event.events.network.IncomingPacketEvent;
import net.draravo.api.event.events.network.PayloadMessageEvent;
import net.draravo.api.event.events.network.server.DisconnectServerEvent;
import net.draravo.api.protocol.cfw.loader.RemoteWorldLoader;
import net.draravo.api.protocol.cfw.minecraft.NetworkPacketCapture;
import net.draravo.api.protocol.cfw.minecraft.NetworkPacketTransmitter;
import net.draravo.api.protocol.cfw.minecraft.impl.NetworkPacketCaptureImpl;
import net.draravo.api.protocol.cfw.minecraft.impl.NetworkPacketTransmitterImpl;
import net.draravo.api.protocol.cfw.util.CFWProtocolState;
import net.draravo.main.Source;
import net.draravo.support.util.Debug;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.MathHelper;

public class CloudflareWorldProtocol {

    public static final String PM_CHANNEL = "cfw:activate";

    private final RemoteWorldLoader worldLoader = new RemoteWorldLoader(this);

    private NetworkPacketTransmitter transmitter;
    private NetworkPacketCapture capture;

    /**
     * The loader reads viewDistance and worldUrl directly; viewDistance is 0 until a payload or
     * the first reset sets it.
     */
    public CFWProtocolState state = CFWProtocolState.OFF;
    public String worldUrl;
    public int viewDistance;

    public CloudflareWorldProtocol() {
        EventService eventService = EventService.getInstance();
        eventService.registerListener(this);
        // A failure here is only printed, leaving the field null.
        try {
            this.transmitter = new NetworkPacketTransmitterImpl();
            this.capture = new NetworkPacketCaptureImpl(this.worldLoader.getWorld());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void receivePayload(PayloadMessageEvent event) {
        String channelName = event.getChannelName();

        if (!channelName.equals(PM_CHANNEL)) return;

        PacketBuffer packetBuffer = event.getPacketBuffer();
        try {
            // Region ids are appended to this URL, so it ends in the protocol version and a slash.
            // The byte is signed, so a value above 127 gives a negative distance and no chunks are
            // requested. If reading the byte fails, the URL is already set but the state is
            // unchanged.
            this.worldUrl = packetBuffer.readString() + Source.ABOUT_MC_PROTOCOL_VERSION + "/";
            this.viewDistance = packetBuffer.readByte();
            this.state = CFWProtocolState.READ;
            Debug.log(Debug.EnumDebugMode.CFW, "Activated CFW protocol using " + this.worldUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onTick(TickEvent event) {
        // Only the PRE phase counts, so the queue advances by one step per tick.
        if (event.getPhase() != TickEvent.Phase.PRE) return;
        if (this.state != CFWProtocolState.READ) return;

        try {
            ClientPlayerEntity player = Minecraft.getInstance().player;
            if (player != null) {
                this.worldLoader.updateVisibleChunks(MathHelper.floor(player.getPosX()), MathHelper.floor(player.getPosZ()));
                this.worldLoader.updateChunkLoadingQueue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onPacket(IncomingPacketEvent event) {
        if (this.state != CFWProtocolState.WRITE) return;

        try {
            this.capture.capturePacket(event.getPacket());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Subscribe
    public void onDisconnect(DisconnectServerEvent event) {
        this.reset();
    }

    /**
     * saveAll must run before clearCache, which drops the regions it would write; reset also
     * restores the view distance to 8.
     */
    private void reset() {
        if (this.state != CFWProtocolState.OFF)
            Debug.log(Debug.EnumDebugMode.CFW, "Deactivated CFW protocol");
        if (this.state == CFWProtocolState.WRITE)
            this.worldLoader.saveAll();
        this.state = CFWProtocolState.OFF;
        this.worldUrl = null;
        this.viewDistance = 8;
        this.worldLoader.clearCache();
    }

    public NetworkPacketTransmitter getTransmitter() {
        return this.transmitter;
    }

}

/*
 * Drives the game from outside as the mod would see it: it builds a Minecraft instance on a game
 * directory, registers a tick counter on the mod's event bus, and steps the game with run()
 * between setup steps. Each section sets up a feature, steps the game, and then prints from
 * Recorder.lastFrame() or from game state. The features are the title screen, HUD modules with a
 * scoreboard and a potion effect, a local track helper, a region host for the remote world, a
 * voice-chat query server, the zoom key, and classic PvP with a server permission message. The
 * sections share the one Minecraft instance, world and player, so they must run in order after
 * loadWorld, and each section turns its modules off or stops its server before the next one
 * begins.
 */
package net.draravo.example;

import com.google.gson.Gson;
import java.io.File;
import net.draravo.api.event.Subscribe;
import net.draravo.api.event.events.client.TickEvent;
import net.draravo.ingamegui.Module;
import net.draravo.ingamegui.modules.PotionEffectsModule;
import net.draravo.ingamegui.modules.ScoreboardModule;
import clientquery.ClientQueryServer;
import net.draravo.ingamegui.modules.SpotifyTextModule;
import net.draravo.main.LabyMod;
import net.draravo.utils.Zoomer;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.scoreboard.ScoreCriteria;
import net.minecraft.scoreboard.ScoreObjective;
import net.minecraft.scoreboard.Scoreboard;
import org.lwjgl.glfw.GLFW;
import io.netty.buffer.Unpooled;
import net.draravo.api.permissions.Permissions;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.play.server.SCustomPayloadPlayPacket;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.world.ClientWorld;
import net.draravo.api.protocol.cfw.loader.RemoteRegionLoader;
import net.draravo.api.protocol.cfw.loader.storage.CFRegion;
import net.minecraft.network.play.server.SChunkDataPacket;
import net.draravo.ingamegui.modules.TeamSpeakModule;
import net.draravo.ingamegui.modules.TeamSpeakTextModule;
import net.draravo.teamspeak.backend.TeamspeakServer;
import regionhost.RegionHost;
import spotifyhelper.SpotifyHelper;
import standin.Recorder;
import standin.StandInMixinService;

/**
 * Plays the host's part: starts the stand-in Minecraft 1.16.5 (the launcher agent has applied the
 * mod's mixins), enters a world, runs some ticks and frames, and prints the mod's state and what the
 * last frame showed. Argument: the game directory (default the working directory, as in the game).
 */
public class GameExample {

  public static void main(String[] args) throws Exception {
    // The game directory decides where the settings path printed below is built.
    File gameDir = new File(args.length > 0 ? args[0] : ".");
    Minecraft minecraft = new Minecraft(gameDir, "Player");

    LabyMod labyMod = LabyMod.getInstance();
    // Builds the settings path only to print it next to the current settings, which Gson writes as
    // JSON.
    System.out.println("Settings from " + new File(gameDir, "LabyMod/settings.json") + ": "
        + new Gson().toJson(LabyMod.getSettings()));

    TickCounter ticks = new TickCounter();
    // The counter is registered before the first run(), so its counts cover every tick fired
    // afterwards.
    labyMod.getEventService().registerListener(ticks);

    // The title screen while the resources still load, then once they are loaded
    minecraft.displayGuiScreen(null);
    minecraft.run(2, 1);
    System.out.println("Title screen while loading:");
    // Lines starting with "texture" are left out so that only the other drawn lines of the frame
    // are printed.
    Recorder.lastFrame().stream().filter(line -> !line.startsWith("texture")).forEach(line -> System.out.println("  " + line));
    minecraft.run(10, 1);
    System.out.println("Title screen:");
    Recorder.lastFrame().stream().filter(line -> !line.startsWith("texture")).forEach(line -> System.out.println("  " + line));

    minecraft.setServerData(new ServerData("Example", "localhost", false));
    // minecraft.world and minecraft.player are used below, so the world is loaded before any of
    // that setup.
    minecraft.loadWorld(new ClientWorld());
    // Modules over the game: the potion effects at the top left, the scoreboard at the right
    Module.getModuleByClass(PotionEffectsModule.class).setAttribute("enabled", "INGAME");
    Module scoreboard = Module.getModuleByClass(ScoreboardModule.class);
    scoreboard.setAttribute("enabled", "INGAME");
    scoreboard.setAttribute("x", "100");
    scoreboard.setAttribute("y", "40");
    Scoreboard board = minecraft.world.getScoreboard();
    ScoreObjective kills = board.addObjective("kills", ScoreCriteria.DUMMY, new StringTextComponent("Kills"),
        ScoreCriteria.RenderType.INTEGER);
    // Red gets 4 points and Blue 7 on the "Kills" objective, so the scoreboard module has two rows
    // to draw.
    board.getOrCreateScore("Red", kills).setScorePoints(4);
    board.getOrCreateScore("Blue", kills).setScorePoints(7);
    // Slot 1 is the sidebar, the slot the scoreboard module draws from.
    board.setObjectiveInDisplaySlot(1, kills);
    // Speed with amplifier 1 (level II) for 600 ticks, which is 30 seconds at 20 ticks a second,
    // so the effect lasts through the runs below.
    minecraft.player.addPotionEffect(new EffectInstance(Effects.SPEED, 600, 1));

    minecraft.run(20, 2);
    // pre and post are counted separately by the phase of each TickEvent.
    System.out.println("Ticks seen by the mod: " + ticks.pre + " PRE, " + ticks.post + " POST");
    System.out.println("Modules and overlay text drawn:");
    Recorder.lastFrame().stream().filter(line -> line.startsWith("text ")).forEach(line -> System.out.println("  " + line));

    // Spotify: the stand-in local helper plays a track, the module shows it
    SpotifyHelper helper = new SpotifyHelper(0);
    helper.setTrack("Example Song", "spotify:track:example", "Example Artist", "Example Album", 215);
    helper.setPlaying(true);
    LabyMod.getSettings().spotifyHelper = "localhost:" + helper.getPort();
    Module.getModuleByClass(SpotifyTextModule.class).setAttribute("y", "90");
    Module.getModuleByClass(SpotifyTextModule.class).setAttribute("enabled", "INGAME");
    // Steps the game at most 40 times with a 50 ms pause each time, stopping once a frame shows
    // the track title; if it never appears, the print below outputs nothing.
    for (int i = 0; i < 40 && Recorder.lastFrame().stream().noneMatch(line -> line.contains("Example Song")); i++) {
      minecraft.run(1, 1);
      Thread.sleep(50);
    }
    Recorder.lastFrame().stream().filter(line -> line.contains("Example Song")).forEach(line -> System.out.println("Spotify module: " + line));
    helper.stop();
    Module.getModuleByClass(SpotifyTextModule.class).setAttribute("enabled", "");

    // Remote world: the stand-in region host serves a region that the mod's own code wrote
    CFRegion region = new CFRegion(0L);
    // Fills chunks (0,0), (1,0) and (2,0), each with one packet under id 0x20 that holds a
    // serialized chunk data packet.
    for (int chunk = 0; chunk < 3; chunk++) {
      PacketBuffer data = new PacketBuffer(Unpooled.buffer());
      new SChunkDataPacket(chunk, 0, new byte[16]).writePacketData(data);
      // Copies all bytes written to the buffer into an array of exactly the readable length.
      byte[] bytes = new byte[data.readableBytes()];
      data.readBytes(bytes);
      region.getChunk(chunk, 0).addPacket(0x20, bytes);
    }
    // The region is stored before the host starts serving the "cfw" directory.
    new RemoteRegionLoader(null).store(region);
    RegionHost host = new RegionHost(new File("cfw"));
    // The activation payload is the host's URL as a string followed by one byte of value 2.
    PacketBuffer activation = new PacketBuffer(Unpooled.buffer()).writeString(host.getUrl()).writeByte(2);
    // Hands the payload straight to the client's network handler on the "cfw:activate" channel, as
    // if a server had sent it.
    minecraft.getConnection().handleCustomPayload(new SCustomPayloadPlayPacket(new ResourceLocation("cfw:activate"), activation));
    minecraft.run(30, 0);
    System.out.println("Chunks streamed from the region host: " + minecraft.world.getLoadedChunks());
    host.stop();

    // TeamSpeak: the stand-in ClientQuery has a server with channels and clients; the module's key
    // setting authenticates
    ClientQueryServer query = new ClientQueryServer("EXAM-PLEK-EYFO-RTHE-CLIE-NTQU");
    // Server 1 gets two channels, one group of each kind and two clients, and me = 1 marks
    // "Player" as the client's own entry.
    ClientQueryServer.Handler handler = query.handler(1, "Example Server");
    handler.channel(1, 0, 0, "Lobby");
    handler.channel(2, 0, 1, "Games");
    handler.serverGroup(8, "Guest", 0, 10);
    handler.channelGroup(8, "Guest", 0, 10);
    handler.client(1, 1, "Player");
    handler.client(2, 2, "Friend");
    handler.me = 1;
    query.start();
    Module.getModuleByClass(TeamSpeakModule.class).setAttribute("apikey", "EXAM-PLEK-EYFO-RTHE-CLIE-NTQU");
    Module.getModuleByClass(TeamSpeakModule.class).setAttribute("enabled", "ESCAPE");
    Module.getModuleByClass(TeamSpeakTextModule.class).setAttribute("x", "0");
    Module.getModuleByClass(TeamSpeakTextModule.class).setAttribute("y", "60");
    Module.getModuleByClass(TeamSpeakTextModule.class).setAttribute("enabled", "INGAME");
    // Steps the game at most 100 times with a 50 ms pause each time, until the selected server
    // exists and knows client 2.
    for (int i = 0; i < 100 && (TeamspeakServer.getSelectedServer() == null
        || TeamspeakServer.getSelectedServer().getClientById(2) == null); i++) {
      minecraft.run(1, 0);
      Thread.sleep(50);
    }
    // Moves, talking, a text message and a poke are sent only after the loop above has seen client
    // 2, with a 300 ms pause before the next frame.
    query.move(1, 1, 2);
    query.talk(1, 2, true);
    query.text(1, 3, 2, 0, "Welcome [b]Player[/b]");
    query.poke(1, 2, "Join us");
    Thread.sleep(300);
    minecraft.displayGuiScreen(null);
    // Pressing Escape with no screen open brings up the in-game menu, where the module enabled
    // with "ESCAPE" is expected to show.
    minecraft.keyboardListener.onKeyEvent(minecraft.getMainWindow().getHandle(), GLFW.GLFW_KEY_ESCAPE, 0, GLFW.GLFW_PRESS, 0);
    minecraft.run(1, 1);
    System.out.println("TeamSpeak in the in-game menu:");
    Recorder.lastFrame().stream().filter(line -> line.startsWith("text ")).forEach(line -> System.out.println("  " + line));
    // Closing the menu again lets the next frame show the in-game view.
    minecraft.displayGuiScreen(null);
    minecraft.run(1, 1);
    System.out.println("TeamSpeak text module and chat in game:");
    Recorder.lastFrame().stream().filter(line -> line.startsWith("text ")).forEach(line -> System.out.println("  " + line));
    Module.getModuleByClass(TeamSpeakModule.class).setAttribute("enabled", "");
    Module.getModuleByClass(TeamSpeakTextModule.class).setAttribute("enabled", "");
    query.stop();

    // The zoom key (C) held for a few ticks
    LabyMod.getSettings().zoomTransition = Zoomer.Transition.NONE;
    // C is pressed, the game runs, and the field of view is read while the key is still held; it
    // is read again after the release.
    minecraft.keyboardListener.onKeyEvent(minecraft.getMainWindow().getHandle(), GLFW.GLFW_KEY_C, 0, GLFW.GLFW_PRESS, 0);
    minecraft.run(2, 1);
    System.out.println("Field of view while zooming: " + minecraft.gameRenderer.getLastFov());
    minecraft.keyboardListener.onKeyEvent(minecraft.getMainWindow().getHandle(), GLFW.GLFW_KEY_C, 0, GLFW.GLFW_RELEASE, 0);
    minecraft.run(2, 1);
    System.out.println("Field of view after: " + minecraft.gameRenderer.getLastFov());

    // Classic PvP: sword in the right hand, shield in the other, the use button held
    LabyMod.getSettings().classicPvP = true;
    ClientPlayerEntity player = minecraft.player;
    // The sword goes in the main hand and the shield in the off hand before the use button and
    // sneaking come into play.
    player.setHeldItem(Hand.MAIN_HAND, new ItemStack(Items.DIAMOND_SWORD));
    player.setHeldItem(Hand.OFF_HAND, new ItemStack(Items.SHIELD));
    minecraft.rightClickMouse();
    player.movementInput.sneaking = true;
    minecraft.run(5, 1);
    // The camera height is the projected view's y minus the player's feet y, printed with two
    // decimals.
    System.out.println("Blocking with the sword, sneaking: camera "
        + String.format("%.2f", minecraft.gameRenderer.getActiveRenderInfo().getProjectedView().y - player.getPosY())
        + " above the feet, eye height " + player.getEyeHeight() + ", held items:");
    Recorder.lastFrame().stream().filter(line -> line.startsWith("held")).forEach(line -> System.out.println("  " + line));

    // The server switches the old animations off on the mod's channel
    PacketBuffer message = new PacketBuffer(Unpooled.buffer()).writeString("PERMISSIONS").writeString("{\"ANIMATIONS\": false}");
    // It is sent on the mod's "labymod:main" channel; isAllowed below then reads the server's
    // permission map.
    minecraft.getConnection().handleCustomPayload(new SCustomPayloadPlayPacket(new ResourceLocation("labymod:main"), message));
    minecraft.run(5, 1);
    System.out.println("After the server's PERMISSIONS message: animations allowed "
        + Permissions.isAllowed(Permissions.Permission.ANIMATIONS) + ", camera "
        + String.format("%.2f", minecraft.gameRenderer.getActiveRenderInfo().getProjectedView().y - player.getPosY())
        + ", held items:");
    Recorder.lastFrame().stream().filter(line -> line.startsWith("held")).forEach(line -> System.out.println("  " + line));

    System.out.println("Mixins applied: " + StandInMixinService.applied);
    System.out.println("Last frame:");
    Recorder.lastFrame().forEach(line -> System.out.println("  " + line));
    // Ends the game after the last frame has been printed.
    minecraft.shutdownMinecraftApplet();
  }

  /** A listener of the mod's event bus; it must be public, like the mod's own listeners. */
  public static class TickCounter {
    int pre;
    int post;

    @Subscribe
    public void onTick(TickEvent event) {
      // Any phase other than PRE is counted as POST.
      if (event.getPhase() == TickEvent.Phase.PRE) {
        this.pre++;
      } else {
        this.post++;
      }
    }
  }
}

package net.draravo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.play.server.SCustomPayloadPlayPacket;
import net.minecraft.util.ResourceLocation;

/**
 * Starts the stand-in game once for all tests of this JVM (the launcher agent applies the mixins),
 * with a settings file and a home folder holding the TeamSpeak client's clientquery.ini (the test key)
 * and icon cache written beforehand.
 */
public class TestGame {

  public static final File GAME_DIR = new File("test-game");
  /** The key in the clientquery.ini of the home folder the tests use. */
  public static final String CLIENT_QUERY_KEY = "ABCD-EFGH-IJKL-MNOP-QRST-UVWX";

  public static Minecraft start() {
    // Only the first call in a JVM writes the files and builds the game, so later calls reuse the
    // running instance and the files written for it.
    if (Minecraft.getInstance() == null) {
      try {
        File settings = new File(GAME_DIR, "LabyMod/settings.json");
        settings.getParentFile().mkdirs();
        Files.write(settings.toPath(), "{\"classicPvP\": true, \"zoomDivisor\": 3.0}".getBytes(StandardCharsets.UTF_8));
        File home = new File(GAME_DIR, "home").getAbsoluteFile();
        File clientQuery = new File(home, "Library/Application Support/TS3Client/clientquery.ini");
        // Creating the cache folder also creates the folder of clientquery.ini, which Files.write
        // below needs to exist.
        new File(clientQuery.getParentFile(), "cache").mkdirs();
        Files.write(clientQuery.toPath(), ("api_key=" + CLIENT_QUERY_KEY + "\n").getBytes(StandardCharsets.UTF_8));
        // user.home has to point at the test home before the game is constructed, so the
        // clientquery.ini it finds holds CLIENT_QUERY_KEY.
        System.setProperty("user.home", home.getPath());
      } catch (IOException exception) {
        throw new IllegalStateException(exception);
      }
      // The constructor makes the new game the instance Minecraft.getInstance returns.
      new Minecraft(GAME_DIR, "Tester");
    }
    return Minecraft.getInstance();
  }

  /** Joins a fresh world on a server. */
  public static ClientPlayerEntity enterWorld() {
    Minecraft minecraft = start();
    minecraft.setServerData(new ServerData("Test", "localhost", false));
    minecraft.loadWorld(new ClientWorld());
    minecraft.displayGuiScreen(null);
    minecraft.run(1, 0);
    return minecraft.player;
  }

  /** The server sends a message on the mod's channel. */
  public static void serverMessage(String key, String json) {
    // The key comes first, then the JSON text, both as length-prefixed strings on the labymod:main
    // channel.
    PacketBuffer buffer = new PacketBuffer(Unpooled.buffer()).writeString(key).writeString(json);
    Minecraft.getInstance().getConnection()
        .handleCustomPayload(new SCustomPayloadPlayPacket(new ResourceLocation("labymod", "main"), buffer));
  }
}

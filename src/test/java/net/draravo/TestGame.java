package net.draravo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import io.netty.buffer.Unpooled;
import net.draravo.main.LabyMod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.play.server.SCustomPayloadPlayPacket;
import net.minecraft.util.ResourceLocation;

/**
 * Starts the stand-in game once for all tests of this JVM (the launcher agent applies the mixins),
 * with a settings file written beforehand.
 */
public class TestGame {

  public static final File GAME_DIR = new File("test-game");

  public static Minecraft start() {
    if (Minecraft.getInstance() == null) {
      try {
        File settings = new File(GAME_DIR, "LabyMod/settings.json");
        settings.getParentFile().mkdirs();
        Files.write(settings.toPath(), "{\"classicPvP\": true, \"zoomDivisor\": 3.0}".getBytes(StandardCharsets.UTF_8));
      } catch (IOException exception) {
        throw new IllegalStateException(exception);
      }
      new Minecraft(GAME_DIR, "Tester");
    }
    return Minecraft.getInstance();
  }

  /** Joins a fresh world on a server that has allowed everything so far. */
  public static ClientPlayerEntity enterWorld() {
    Minecraft minecraft = start();
    minecraft.loadWorld(new ClientWorld(), new ServerData("Test", "localhost", false));
    minecraft.displayGuiScreen(null);
    LabyMod.getInstance().getServerManager().getPermissionMap().clear();
    minecraft.run(1, 0);
    return minecraft.player;
  }

  /** The server sends a message on the mod's channel. */
  public static void serverMessage(String key, String json) {
    PacketBuffer buffer = new PacketBuffer(Unpooled.buffer()).writeString(key).writeString(json);
    Minecraft.getInstance().getConnection()
        .handleCustomPayload(new SCustomPayloadPlayPacket(new ResourceLocation("labymod", "main"), buffer));
  }
}

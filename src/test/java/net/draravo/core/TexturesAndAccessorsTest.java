/*
 * Checks three behaviours of the patched client against a started test game. Textures handed to
 * the asynchronous loader reach the texture manager only once the game loop next runs, and
 * deleting one removes both the mapping and the adapter's optimized-resource entry. Pack format
 * numbers 1 and 99 both map to COMPATIBLE. Network exceptions reach standard error only while the
 * debugMode system property is set. Every test calls TestGame.start() first and works on the
 * game's shared global state.
 */
package net.draravo.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.GlStateManager;
import io.netty.channel.embedded.EmbeddedChannel;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import net.draravo.TestGame;
import net.draravo.api.event.Subscribe;
import net.draravo.api.event.events.client.renderer.TextureAsyncLoadEvent;
import net.draravo.main.LabyMod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.NativeImage;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.network.NetworkManager;
import net.minecraft.resources.PackCompatibility;
import net.minecraft.util.ResourceLocation;
import org.junit.jupiter.api.Test;

/**
 * Textures, pack compatibility and network errors.
 */
class TexturesAndAccessorsTest {

  /**
   * Records, for each load event, the location, whether the texture manager already returns a
   * texture for it at that moment, and the name of the thread the event runs on. The test compares
   * this against its own thread to show the event fires on the game thread after registration.
   */
  public static class TextureListener {
    final List<String> seen = new ArrayList<>();

    @Subscribe
    public void onLoad(TextureAsyncLoadEvent event) {
      this.seen.add(event.getTextureLocation() + " registered "
          + (Minecraft.getInstance().getTextureManager().getTexture(event.getTextureLocation()) != null)
          + " on " + Thread.currentThread().getName());
    }
  }

  @Test
  void asyncTexturesRegisterOnTheGameThreadAndDeletingDropsTheMapping() throws Exception {
    Minecraft minecraft = TestGame.start();
    TextureListener listener = new TextureListener();
    LabyMod.getInstance().getEventService().registerListener(listener);
    // The nanoTime suffix gives each run a fresh location, so an earlier registration cannot
    // satisfy the assertions.
    ResourceLocation location = new ResourceLocation("labymod", "textures/async_" + System.nanoTime() + ".png");
    // Captured before loading so the later check can show that the loader thread left the game's
    // bound texture unchanged.
    int bound = GlStateManager.getBoundTexture();

    DynamicTexture texture = new DynamicTexture(new NativeImage(16, 16, true));
    LabyMod.getInstance().getAsyncTextureLoader().loadTexture(location, texture);
    // Gives the loader thread time to finish; the texture must still be absent because
    // registration waits for the game loop.
    Thread.sleep(300);
    TextureManager textures = minecraft.getTextureManager();
    assertNull(textures.getTexture(location));
    // the loader thread bound its texture in its own context, not in the game's state
    assertEquals(bound, GlStateManager.getBoundTexture());

    // One loop step drains the pending registration. The listener must then hold exactly one
    // entry, written on this thread with the texture already present.
    minecraft.run(1, 0);
    assertSame(texture, textures.getTexture(location));
    assertEquals(1, listener.seen.size());
    assertEquals(location + " registered true on " + Thread.currentThread().getName(), listener.seen.get(0));
    assertTrue(((TextureManagerAdapter) textures).hasOptimizedResource(location));

    // Deleting must clear both the manager's mapping and the adapter's optimized-resource record.
    textures.deleteTexture(location);
    assertNull(textures.getTexture(location));
    assertFalse(((TextureManagerAdapter) textures).hasOptimizedResource(location));
  }

  @Test
  void everyPackIsCompatible() {
    TestGame.start();
    assertSame(PackCompatibility.COMPATIBLE, PackCompatibility.getCompatibility(1));
    assertSame(PackCompatibility.COMPATIBLE, PackCompatibility.getCompatibility(99));
  }

  @Test
  void networkErrorsLoggedOnlyInDebugMode() {
    TestGame.start();
    // System.err is replaced for the whole test and restored in finally, so captured holds
    // everything both channels log.
    PrintStream err = System.err;
    ByteArrayOutputStream captured = new ByteArrayOutputStream();
    System.setErr(new PrintStream(captured, true));
    try {
      NetworkManager quiet = new NetworkManager();
      // Fired before debugMode is set, so its message must not appear in the capture.
      new EmbeddedChannel(quiet).pipeline().fireExceptionCaught(new IOException("quiet failure"));
      System.setProperty("debugMode", "true");
      NetworkManager networkManager = new NetworkManager();
      EmbeddedChannel channel = new EmbeddedChannel(networkManager);
      channel.pipeline().fireExceptionCaught(new IOException("connection reset"));
      // The exception also sets the manager's termination reason to text containing its message.
      assertTrue(networkManager.getTerminationReason().contains("connection reset"));
    } finally {
      // Cleared in finally so the property cannot carry over to later tests that create a
      // NetworkManager.
      System.clearProperty("debugMode");
      System.setErr(err);
    }
    assertTrue(captured.toString().contains("connection reset"));
    assertFalse(captured.toString().contains("quiet failure"));
  }
}

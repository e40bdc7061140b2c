/*
 * Runs a local track helper on an ephemeral port, points the helper setting at it and checks the
 * whole polling cycle. The modules must show the current track, pick up a changed track, reflect
 * pause requests sent through SpotifyRequests, and reconnect after the helper stops and a new one
 * starts on the same port. Spotify.updateInterval is set to 1 so changes are polled quickly.
 * await() retries a check every 40 ms for up to six seconds, and shown() renders a fresh frame on
 * each try.
 */
package net.draravo.spotify;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import net.draravo.TestGame;
import net.draravo.ingamegui.Module;
import net.draravo.ingamegui.modules.SpotifyModule;
import net.draravo.ingamegui.modules.SpotifyTextModule;
import net.draravo.main.LabyMod;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;
import spotifyhelper.SpotifyHelper;
import standin.Recorder;

/**
 * The current track polled from Spotify's local helper and shown by the modules.
 */
class SpotifyTest {

  private static boolean shown(String text) {
    Minecraft.getInstance().run(1, 1);
    return Recorder.lastFrame().stream().anyMatch(line -> line.contains(text));
  }

  private static void await(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
      Thread.sleep(40);
    }
    assertTrue(condition.getAsBoolean());
  }

  @Test
  void trackPolledShownPausedAndReconnectedAfterTheHelperWasGone() throws Exception {
    TestGame.enterWorld();
    // Port 0 lets the helper pick a free port, which is kept so the replacement helper can bind
    // the same one.
    SpotifyHelper helper = new SpotifyHelper(0);
    int port = helper.getPort();
    Spotify.updateInterval = 1;
    LabyMod.getSettings().spotifyHelper = "localhost:" + port;
    helper.setTrack("First Song", "spotify:track:1", "An Artist", "An Album", 200);
    helper.setPlaying(true);
    Module text = Module.getModuleByClass(SpotifyTextModule.class);
    text.setAttribute("enabled", "INGAME");
    Module.getModuleByClass(SpotifyModule.class).setAttribute("y", "50");
    Module.getModuleByClass(SpotifyModule.class).setAttribute("enabled", "INGAME");
    try {
      await(() -> shown("\"First Song - An Artist\""));
      assertTrue(shown("\"First Song\" at 2,122"));

      helper.setTrack("Second Song", "spotify:track:2", "Another Artist", "An Album", 180);
      await(() -> shown("\"Second Song - Another Artist\""));

      CountDownLatch paused = new CountDownLatch(1);
      // paused.await below blocks up to five seconds for this callback, so the helper's playing
      // flag is checked only after it has answered.
      SpotifyRequests.pauseTrack((status, responseId, error) -> paused.countDown(), true);
      assertTrue(paused.await(5, TimeUnit.SECONDS));
      assertFalse(helper.isPlaying());
      await(() -> shown("\"paused "));
      // The resume is asserted without waiting on its callback, so this check relies on the
      // request having reached the helper by the time the call returns.
      SpotifyRequests.pauseTrack((status, responseId, error) -> { }, false);
      assertTrue(helper.isPlaying());

      // the helper goes away and comes back with new tokens
      long before = System.currentTimeMillis();
      helper.stop();
      // The loss counts as noticed once the re-init time has been set at or after the moment the
      // helper stopped.
      await(() -> !shown("Nothing") && Spotify.getReinitTime() >= before);
      // the new connection is made without waiting out the re-init time
      Spotify.setReinitTime(0L);
      // Binds the same port, so the unchanged helper setting reaches the new instance.
      helper = new SpotifyHelper(port);
      helper.setTrack("Third Song", "spotify:track:3", "An Artist", "An Album", 200);
      helper.setPlaying(true);
      await(() -> shown("\"Third Song - An Artist\""));
    } finally {
      // Stops whichever helper is current, including the replacement if the test got that far, and
      // disables both modules for later tests.
      helper.stop();
      text.setAttribute("enabled", "");
      Module.getModuleByClass(SpotifyModule.class).setAttribute("enabled", "");
    }
  }
}

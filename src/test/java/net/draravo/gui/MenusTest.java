/*
 * Drives the title screen, the loading overlay, the in-game menu and video settings through the
 * running test game, then checks what the recorded frame contains and what the settings hold
 * afterwards. titleScreen() brings the game to a known state: it runs twenty loop steps, unloads
 * any world and reopens the default screen, which must be the MainMenuScreen. frame() runs one
 * more step and returns the lines recorded for it, and drawn() searches those lines for a
 * substring. Mod settings such as quickPlay, guiBackground and vsync are set back after use
 * because the settings object is shared by all tests.
 */
package net.draravo.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.util.List;
import net.draravo.TestGame;
import net.draravo.main.LabyMod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.DisconnectedScreen;
import net.minecraft.client.gui.screen.MainMenuScreen;
import net.minecraft.client.gui.screen.VideoSettingsScreen;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.client.tutorial.TutorialSteps;
import net.minecraft.util.Util;
import org.junit.jupiter.api.Test;
import standin.Recorder;

/**
 * Menus and screens.
 */
class MenusTest {

  private static Minecraft minecraft() {
    return Minecraft.getInstance();
  }

  private static MainMenuScreen titleScreen() {
    TestGame.start();
    minecraft().run(20, 0);
    minecraft().loadWorld(null);
    minecraft().displayGuiScreen(null);
    // The cast throws ClassCastException if the game shows any other screen, so callers can rely
    // on the title screen being open.
    return (MainMenuScreen) minecraft().currentScreen;
  }

  private static List<String> frame() {
    minecraft().run(1, 1);
    return Recorder.lastFrame();
  }

  private static boolean drawn(List<String> frame, String part) {
    return frame.stream().anyMatch(line -> line.contains(part));
  }

  @Test
  void titleScreenSkipsTheWarningAndDrawsSplashAndVersion() {
    titleScreen();
    // Starting the game has already set the skip flag, cleared the tutorial step and written
    // options.txt into the game directory.
    assertTrue(minecraft().gameSettings.skipMultiplayerWarning);
    assertEquals(TutorialSteps.NONE, minecraft().gameSettings.tutorialStep);
    assertTrue(new java.io.File(TestGame.GAME_DIR, "options.txt").exists());

    List<String> frame = frame();
    assertTrue(drawn(frame, "\"What's new in this version\" at 4,4"));
    assertTrue(drawn(frame, "\"Also try the mod's modules!\""));
    assertTrue(drawn(frame, "\"LabyMod 3.9.24 \" at 2,220"));

    // Counts the entries the OS type reports as opened. A click at 10,6 on the what's-new line
    // must add one, and a click at 10,100 must return false.
    int opened = Util.getOSType().getOpened().size();
    assertTrue(minecraft().currentScreen.mouseClicked(10, 6, 0));
    assertEquals(opened + 1, Util.getOSType().getOpened().size());
    assertFalse(minecraft().currentScreen.mouseClicked(10, 100, 0));
  }

  /**
   * Renders a frame before reading the children, then returns the child at index 2, which these
   * tests rely on being the realms button.
   */
  private static Widget realmsButton(MainMenuScreen screen) {
    frame();
    return minecraft().currentScreen.children().get(2);
  }

  @Test
  void quickPlayConnectsTheRealmsButtonToTheLastServer() throws Exception {
    // A socket listening on an ephemeral port gives quick play a reachable address, and
    // try-with-resources closes it after the connection attempt.
    try (ServerSocket server = new ServerSocket(0)) {
      String address = "127.0.0.1:" + server.getLocalPort();
      LabyMod.getSettings().quickPlay = true;
      MainMenuScreen screen = titleScreen();
      minecraft().gameSettings.lastServer = address;
      Widget button = realmsButton(screen);
      assertEquals(address, button.getMessage().getString());
      button.onClick(0, 0);
      // Polls up to 50 times, 20 ms apart, running the loop each time, until a world exists or
      // about a second has passed. The server data is checked either way.
      for (int i = 0; i < 50 && minecraft().world == null; i++) {
        Thread.sleep(20);
        minecraft().run(1, 0);
      }
      assertEquals(address, minecraft().getCurrentServerData().serverIP);
    } finally {
      // Restored in finally because the second half of this test needs the button's plain realms
      // behaviour.
      LabyMod.getSettings().quickPlay = false;
    }

    MainMenuScreen screen = titleScreen();
    realmsButton(screen).onClick(0, 0);
    assertTrue(screen.isRealmsOpened());
  }

  @Test
  void beforeFastBootIsDoneScreensShowProgressAndConnectingIsRefused() throws InterruptedException {
    titleScreen();
    // Reloading resources from the title screen puts the game back into loading. After two steps
    // the frame shows a 160-pixel progress bar and the 38% label.
    minecraft().reloadResources();
    minecraft().run(2, 0);
    List<String> loading = frame();
    assertTrue(drawn(loading, "rect 0,0 to 160,5"), String.valueOf(loading));
    assertTrue(drawn(loading, "\"38%\""));

    // Connecting while loading is refused. The poll below waits up to about a second for a
    // DisconnectedScreen whose title gives the reason.
    LabyMod.getInstance().connectToServer("127.0.0.1:1");
    minecraft().run(1, 0);
    for (int i = 0; i < 50 && !(minecraft().currentScreen instanceof DisconnectedScreen); i++) {
      Thread.sleep(20);
      minecraft().run(1, 0);
    }
    DisconnectedScreen refused = assertInstanceOf(DisconnectedScreen.class, minecraft().currentScreen);
    assertEquals("Resources are still loading", refused.getTitle().getString());

    // Ten more steps let loading finish, after which no progress rectangle is drawn.
    minecraft().run(10, 0);
    assertFalse(drawn(frame(), "rect 0,0 to"));
  }

  @Test
  void backgroundDarkeningFollowsTheSetting() {
    TestGame.enterWorld();
    minecraft().displayGuiScreen(new ModGuiIngameMenu());
    assertTrue(drawn(frame(), "gradient"));
    // guiBackground switches the gradient behind the in-game menu; it is set back to true before
    // the menu closes.
    LabyMod.getSettings().guiBackground = false;
    assertFalse(drawn(frame(), "gradient"));
    LabyMod.getSettings().guiBackground = true;
    minecraft().displayGuiScreen(null);
  }

  @Test
  void closingVideoSettingsAppliesTheVideoMode() {
    titleScreen();
    minecraft().displayGuiScreen(new VideoSettingsScreen(minecraft().currentScreen, minecraft().gameSettings));
    minecraft().gameSettings.vsync = false;
    // Closing the screen must push the vsync option to the window; the option is reset afterwards
    // for other tests.
    minecraft().currentScreen.onClose();
    assertFalse(minecraft().getMainWindow().isVsync());
    minecraft().gameSettings.vsync = true;
  }
}

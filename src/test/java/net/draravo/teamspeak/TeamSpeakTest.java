/*
 * Connects the Teamspeak backend to a ClientQueryServer that holds two server tabs with channels,
 * groups and clients. It then checks the backend's model, the in-game menu and the text module as
 * the query server sends notifications and receives commands. Mouse and keyboard input goes
 * through the window's callbacks: moveMouse scales GUI coordinates to window pixels, click() finds
 * a row's drawn position in the frame and presses there, and await() keeps the game loop running
 * while polling. The tests run in @Order order and share one connection, so each sees the state
 * the earlier ones left. The reconnect test runs last because it stops and restarts the server.
 */
package net.draravo.teamspeak;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clientquery.ClientQueryServer;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import net.draravo.TestGame;
import net.draravo.gui.ModGuiIngameMenu;
import net.draravo.ingamegui.Module;
import net.draravo.ingamegui.modules.TeamSpeakModule;
import net.draravo.ingamegui.modules.TeamSpeakTextModule;
import net.draravo.teamspeak.backend.Teamspeak;
import net.draravo.teamspeak.backend.TeamspeakClient;
import net.draravo.teamspeak.backend.TeamspeakServer;
import net.draravo.teamspeak.backend.listener.Argument;
import net.draravo.teamspeak.frontend.TeamSpeakTextDesign;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.lwjgl.glfw.GLFW;
import standin.Recorder;

/**
 * The TeamSpeak backend against the stand-in ClientQuery, its modules in the game and the
 * in-game menu, with the mouse and keys going through the window's callbacks.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TeamSpeakTest {

  /**
   * Shared by every test; replaced when the reconnect test starts a fresh server.
   */
  private static ClientQueryServer query;

  private static Minecraft minecraft() {
    return Minecraft.getInstance();
  }

  private static List<String> frame() {
    minecraft().run(1, 1);
    return Recorder.lastFrame();
  }

  /**
   * Renders a new frame and returns its first line containing the text, or null when none does.
   */
  private static String line(String text) {
    return frame().stream().filter(line -> line.contains(text)).findFirst().orElse(null);
  }

  /** The lamp drawn just before the client's name. */
  private static String lamp(String name) {
    // The loop starts at 1 because the first line has no line before it. Returns null when the
    // name is not drawn.
    List<String> frame = frame();
    for (int i = 1; i < frame.size(); i++) {
      if (frame.get(i).startsWith("text \"" + name + "\"")) {
        return frame.get(i - 1);
      }
    }
    return null;
  }

  private static void await(BooleanSupplier condition) throws InterruptedException {
    // Up to 500 tries, 40 ms apart, about 20 seconds, with one loop step before each sleep so that
    // work queued for the game thread can proceed.
    for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
      minecraft().run(1, 0);
      Thread.sleep(40);
    }
    assertTrue(condition.getAsBoolean());
  }

  private static void moveMouse(int x, int y) {
    // The callbacks take window pixels, so GUI coordinates are multiplied by the scale; at scale
    // 2, GUI point 10,6 becomes 20,12.
    double scale = minecraft().getMainWindow().getGuiScaleFactor();
    minecraft().mouseHelper.cursorPosCallback(minecraft().getMainWindow().getHandle(), x * scale, y * scale);
  }

  private static void mouseButton(int action) {
    minecraft().mouseHelper.mouseButtonCallback(minecraft().getMainWindow().getHandle(), GLFW.GLFW_MOUSE_BUTTON_LEFT, action, 0);
  }

  /** Clicks the row that shows the text in the open menu. */
  private static void click(String text) {
    int[] at = position(text);
    // Offsets 5,4 land inside the row rather than on its top-left corner. A frame is rendered
    // before pressing so the screen has processed the new cursor position.
    moveMouse(at[0] + 5, at[1] + 4);
    frame();
    mouseButton(GLFW.GLFW_PRESS);
    mouseButton(GLFW.GLFW_RELEASE);
  }

  private static int[] position(String text) {
    // Parses the x,y after " at " in the drawn line: for text "AFK" at 12,40 color ... it returns
    // {12, 40}. Throws NullPointerException if no line contains the text.
    String drawn = line("\"" + text);
    String[] at = drawn.substring(drawn.indexOf(" at ") + 4).split(" ")[0].split(",");
    return new int[] {Integer.parseInt(at[0]), Integer.parseInt(at[1])};
  }

  private static void key(int key) {
    minecraft().keyboardListener.onKeyEvent(minecraft().getMainWindow().getHandle(), key, 0, GLFW.GLFW_PRESS, 0);
    minecraft().keyboardListener.onKeyEvent(minecraft().getMainWindow().getHandle(), key, 0, GLFW.GLFW_RELEASE, 0);
  }

  private static TeamspeakServer server() {
    return TeamspeakServer.getById(1);
  }

  private static boolean ready() {
    TeamspeakServer selected = TeamspeakServer.getSelectedServer();
    // Ready once connected, with client 3 loaded in the selected tab and the second tab's name
    // received. Both startup and the reconnect test wait on this.
    return Teamspeak.getInstance().isConnected() && selected != null && selected.getClientById(3) != null
        && TeamspeakServer.getById(2) != null && "Other Server".equals(TeamspeakServer.getById(2).getServerName());
  }

  private static ClientQueryServer startQuery() throws Exception {
    // Tab 1 nests Sub Room under Talk | Room and puts Me in Lobby, Alice and Bob in Talk | Room,
    // and Adam and Zoe in AFK. Zoe's talk power of 5 sorts her above Adam, as the menu-order test
    // expects. The own client is id 1 in tab 1 and id 5 in tab 2.
    ClientQueryServer server = new ClientQueryServer(TestGame.CLIENT_QUERY_KEY);
    ClientQueryServer.Handler first = server.handler(1, "Gaming Server");
    first.channel(1, 0, 0, "Lobby");
    first.channel(3, 0, 1, "Talk | Room");
    first.channel(2, 0, 3, "AFK");
    first.channel(4, 3, 0, "Sub Room");
    first.serverGroup(6, "Admin", 300, 10);
    first.serverGroup(8, "Guest", 0, 20);
    first.channelGroup(8, "Guest", 0, 20);
    first.client(1, 1, "Me").serverGroups = "6,8";
    first.client(2, 3, "Alice");
    first.client(3, 3, "Bob");
    first.channelGroup(5, "Channel Admin", 300, 10);
    first.client(4, 2, "Adam");
    first.client(5, 2, "Zoe").talkPower = 5;
    first.me = 1;
    // The icon is written under the client cache path, in a folder named by the base64 of the
    // tab's uid and under a file named for icon id 300, which the Admin and Channel Admin groups
    // use. Channel group 5 is then expected to have a resource location.
    File icon = new File(TestGame.GAME_DIR, "home/Library/Application Support/TS3Client/cache/"
        + Base64.getEncoder().encodeToString(first.uid.getBytes()) + "/icons/icon_300");
    icon.getParentFile().mkdirs();
    ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), "png", icon);
    ClientQueryServer.Handler second = server.handler(2, "Other Server");
    second.channel(1, 0, 0, "Default");
    second.serverGroup(8, "Guest", 0, 20);
    second.channelGroup(8, "Guest", 0, 20);
    second.client(5, 1, "Me Too");
    second.me = 5;
    server.start();
    return server;
  }

  @BeforeAll
  static void connect() throws Exception {
    TestGame.enterWorld();
    query = startQuery();
    // The tree module shows in the escape menu and the text module in game.
    Module.getModuleByClass(TeamSpeakModule.class).setAttribute("enabled", "ESCAPE");
    Module.getModuleByClass(TeamSpeakTextModule.class).setAttribute("enabled", "INGAME");
    await(TeamSpeakTest::ready);
  }

  @AfterAll
  static void stop() throws Exception {
    minecraft().displayGuiScreen(null);
    Module.getModuleByClass(TeamSpeakModule.class).setAttribute("enabled", "");
    Module.getModuleByClass(TeamSpeakTextModule.class).setAttribute("enabled", "");
    query.stop();
    minecraft().ingameGUI.getChatGUI().getChatLines().clear();
  }

  @Test
  @Order(1)
  void connectsWithTheIniKeyAndShowsServersChannelsAndClientsInTheMenu() throws Exception {
    // The auth command must carry the configured key.
    assertTrue(query.getReceived().contains("auth apikey=" + TestGame.CLIENT_QUERY_KEY));
    assertEquals(1, TeamspeakServer.getSelectedServer().getSchandlerId());
    assertEquals("Admin", server().getServerGroupList().get(6).getName());
    assertNotNull(server().getChannelGroupList().get(5).getIconResourceLocation());

    minecraft().displayGuiScreen(null);
    // Escape from the plain game opens the mod's in-game menu, where the tree module is enabled.
    key(GLFW.GLFW_KEY_ESCAPE);
    assertTrue(minecraft().currentScreen instanceof ModGuiIngameMenu);
    List<String> frame = frame();
    // Each expected text must appear on a later line than the previous one. This fixes the order:
    // both tabs, Lobby with Me, a group icon, Talk | Room with Alice, Bob and Sub Room, then AFK
    // with Zoe before Adam.
    int last = -1;
    for (String text : new String[] {"\" Gaming Serve", "\" Other Server", "\"Lobby\"", "\"§lMe\"", "teamspeak:icons/",
        "\"Talk | Room\"", "\"Alice\"", "\"Bob\"", "\"Sub Room\"", "\"AFK\"", "\"Zoe\"", "\"Adam\""}) {
      int index = -1;
      for (int i = last + 1; i < frame.size() && index == -1; i++) {
        index = frame.get(i).contains(text) ? i : -1;
      }
      assertTrue(index > last, text);
      last = index;
    }

    // Clicking a tab switches the selected server, and the menu then shows that tab's own client.
    click(" Other Server");
    assertEquals(2, TeamspeakServer.getSelectedServer().getSchandlerId());
    assertNotNull(line("\"§lMe Too\""));
    click(" Gaming Serve");
    assertEquals(1, TeamspeakServer.getSelectedServer().getSchandlerId());
  }

  @Test
  @Order(2)
  void talkingAndMuteLampsFollowTheNotifications() throws Exception {
    minecraft().displayGuiScreen(new ModGuiIngameMenu());
    // Alice's lamp is drawn from texture region 23,12 when idle, switches to 23,0 while the talk
    // notification is on, and returns afterwards.
    assertTrue(lamp("Alice").endsWith("from 23,12 size 11x11"));
    query.talk(1, 2, true);
    await(() -> lamp("Alice").endsWith("from 23,0 size 11x11"));
    query.talk(1, 2, false);
    await(() -> lamp("Alice").endsWith("from 23,12 size 11x11"));

    // Muting Bob's input switches his lamp to region 12,0 and sets the model's flag; unmuting
    // restores 23,12.
    query.mute(1, 3, true, true);
    await(() -> lamp("Bob").endsWith("from 12,0 size 11x11"));
    assertTrue(server().getClientById(3).isInputMuted());
    query.mute(1, 3, false, false);
    await(() -> lamp("Bob").endsWith("from 23,12 size 11x11"));
  }

  @Test
  @Order(3)
  void incomingMessagesAndPokesReachTheChatTabsAndSendingUsesTheChatField() throws Exception {
    minecraft().displayGuiScreen(new ModGuiIngameMenu());
    // The three messages fill three chat logs: key -1 for the server text from Alice, -2 for the
    // channel text from Bob, and Alice's client id 2 for her private message to Me.
    query.text(1, 3, 2, 0, "Hello all");
    query.text(1, 2, 3, 0, "In [b]channel[/b]");
    query.text(1, 1, 2, 1, "Hi Me");
    await(() -> server().getChatLog().containsKey(2));
    assertTrue(server().getChatLog().get(-1).getMessages().toString().contains("Alice§f: Hello all"));
    assertTrue(server().getChatLog().get(-2).getMessages().toString().contains("Bob§f: In "));
    assertTrue(server().getChatLog().get(2).getMessages().toString().contains("Hi Me"));
    assertNotNull(line("\" Alice \""));

    query.poke(1, 3, "Wake up");
    // The poke reaches the game's chat and is also logged in the server log, key -1.
    await(() -> minecraft().ingameGUI.getChatGUI().getChatLines().toString().contains("Bob§7 pokes you§f: Wake up"));
    assertTrue(server().getChatLog().get(-1).getMessages().toString().contains("pokes you: Wake up"));

    // Opens the server chat, then clicks into the text field, found as the line drawn in colour
    // e0e0e0.
    click(" Server ");
    String[] field = line("color e0e0e0").split(" at ")[1].split(" ")[0].split(",");
    moveMouse(Integer.parseInt(field[0]) + 5, Integer.parseInt(field[1]) + 2);
    frame();
    mouseButton(GLFW.GLFW_PRESS);
    mouseButton(GLFW.GLFW_RELEASE);
    for (char c : "Hi there".toCharArray()) {
      minecraft().keyboardListener.onCharEvent(minecraft().getMainWindow().getHandle(), c, 0);
    }
    key(GLFW.GLFW_KEY_ENTER);
    await(() -> server().getChatLog().get(-1).getMessages().toString().contains("Me§f: Hi there"));
    // The space in the sent text is escaped as \s in the command.
    assertTrue(query.getReceived().contains("sendtextmessage targetmode=3 msg=Hi\\sthere"));
  }

  @Test
  @Order(5)
  void doubleClickJoinsAChannelAndDraggingMovesAClient() throws Exception {
    minecraft().displayGuiScreen(new ModGuiIngameMenu());
    // Two clicks in a row form a double click, which sends clientmove for the own client with an
    // empty password.
    click("AFK\"");
    click("AFK\"");
    await(() -> server().getClientById(1).getCurrentChannel().getChannelId() == 2);
    assertTrue(query.getReceived().contains("clientmove cid=2 clid=1 cpw="));

    TeamspeakClient bob = server().getClientById(3);
    int[] from = position("Bob\"");
    int[] to = position("Lobby\"");
    // The drag is performed by pressing on Bob, moving slightly, moving over Lobby, rendering and
    // then releasing. A clientmove for Bob to channel 1 must follow.
    moveMouse(from[0] + 5, from[1] + 4);
    frame();
    mouseButton(GLFW.GLFW_PRESS);
    moveMouse(from[0] + 5, from[1] + 2);
    moveMouse(to[0] + 5, to[1] + 4);
    frame();
    mouseButton(GLFW.GLFW_RELEASE);
    await(() -> bob.getCurrentChannel().getChannelId() == 1);
    assertTrue(query.getReceived().contains("clientmove cid=1 clid=3 cpw="));
  }

  @Test
  @Order(4)
  void textModuleShowsTheOwnChannelUpToItsClientLimit() throws Exception {
    minecraft().displayGuiScreen(null);
    // Moves the own client into Talk | Room. With maxClients 1, one name is listed and the rest
    // are summed up: three clients read "2 more..".
    query.move(1, 1, 3);
    await(() -> server().getClientById(1).getCurrentChannel().getChannelId() == 3);
    int clients = server().getClientById(1).getCurrentChannel().getSortClients().size();
    TeamSpeakTextModule module = Module.getModuleByClass(TeamSpeakTextModule.class);
    module.setAttribute("maxClients", "1");
    assertNotNull(line("\"Talk | Room\""));
    assertNotNull(line("\"" + (clients - 1) + " more..\""));
    // Raising the limit to 50 removes the summary line.
    module.setAttribute("maxClients", "50");
    assertEquals(null, line(" more..\""));
  }

  @Test
  @Order(Integer.MAX_VALUE)
  void reconnectsAfterTheClientQueryWasGone() throws Exception {
    query.stop();
    long stopped = System.currentTimeMillis();
    await(() -> !Teamspeak.getInstance().isConnected());
    // the end of the query's stream closes the connection, before the next keep-alive would notice
    assertTrue(System.currentTimeMillis() - stopped < 2000);
    // A fresh server with the same tree; the backend must reconnect on its own, and the own client
    // is back in Lobby.
    query = startQuery();
    await(() -> ready() && server().getClientById(1).getCurrentChannel().getChannelId() == 1);
  }

  @Test
  @Order(6)
  void escapesAndArgumentsFollowTheQueryRules() {
    // In query text, \\ is a backslash, \s a space, \p a pipe and \/ a slash; formatToTS applies
    // the reverse mapping.
    assertEquals("a\\sb c|/", TeamSpeakTextDesign.formatToMC("a\\\\sb\\sc\\p\\/"));
    assertEquals("a\\\\sb\\sc\\p\\/", TeamSpeakTextDesign.formatToTS("a\\sb c|/"));
    // getArgument keeps everything after the key's first '=', so "x=y" survives. getArguments
    // returns null when the key is absent.
    assertEquals("x=y", Argument.getArgument("notify cid=1 msg=x=y", "msg").getValue());
    assertEquals(null, Argument.getArguments("cid=1", "clid"));
    assertFalse(Teamspeak.getInstance().getTeamspeakAuth().authKey("too-short"));
  }
}

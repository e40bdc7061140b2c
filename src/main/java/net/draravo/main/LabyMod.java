/*
 * Builds the mod's shared services once at startup and exposes them through a static instance that
 * is set first in the constructor. The constructor loads settings.json, registers listeners with
 * the event service, registers the modules and starts the texture thread. From then on, onTick
 * drives zoom and the TeamSpeak reconnect. Other code reaches this state through getInstance and
 * the getters; getSettings returns null before the constructor has run.
 */
package net.draravo.main;

import java.io.File;
import net.draravo.api.LabyModAPI;
import net.draravo.api.event.EventService;
import net.draravo.api.event.Subscribe;
import net.draravo.api.event.events.client.TickEvent;
import net.draravo.api.permissions.PermissionsListener;
import net.draravo.api.protocol.cfw.CloudflareWorldProtocol;
import net.draravo.config.ConfigManager;
import net.draravo.filter.Filter;
import net.draravo.gui.GuiCustomAchievement;
import net.draravo.ingamegui.Module;
import net.draravo.ingamegui.modules.PotionEffectsModule;
import net.draravo.ingamegui.modules.ScoreboardModule;
import net.draravo.ingamegui.modules.SpotifyModule;
import net.draravo.ingamegui.modules.SpotifyTextModule;
import net.draravo.ingamegui.modules.TeamSpeakModule;
import net.draravo.ingamegui.modules.TeamSpeakTextModule;
import net.draravo.listeners.FOVUpdateListener;
import net.draravo.listeners.RenderGameOverlayListener;
import net.draravo.listeners.RenderTickListener;
import net.draravo.settings.Settings;
import net.draravo.spotify.SpotifyTick;
import net.draravo.teamspeak.backend.Teamspeak;
import net.draravo.utils.DrawUtils;
import net.draravo.utils.Zoomer;
import net.draravo.utils.intave.IntaveUtils;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.ConnectingScreen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.util.text.StringTextComponent;

/**
 * The mod's main class, created as the game starts.
 */
public class LabyMod {

  /**
   * The instance is null until the constructor body starts, and so it is still null while the
   * field initializers below run.
   */
  private static LabyMod instance;

  private final ConfigManager<Settings> settings;
  private final ServerManager serverManager = new ServerManager();
  private final DrawUtils drawUtils = new DrawUtils();
  private final LabyModAPI labyModAPI = new LabyModAPI();
  private final PriorityOverlayRenderer priorityOverlayRenderer = new PriorityOverlayRenderer();
  private final GuiCustomAchievement guiCustomAchievement = new GuiCustomAchievement();
  private final RenderTickListener renderTickListener = new RenderTickListener();
  /**
   * The loader is created during field initialization, on the thread that constructs LabyMod,
   * because its constructor needs the game window; its thread only starts at the end of the
   * constructor.
   */
  private final AsyncTextureLoader asyncTextureLoader = new AsyncTextureLoader();
  private final SpotifyTick spotifyTick = new SpotifyTick();
  private boolean skipMultiplayerWarning;
  private long lastTeamSpeakInit;

  public LabyMod() {
    // The instance is assigned before anything else, so code run from the rest of the constructor
    // can already use getInstance.
    instance = this;
    this.settings = new ConfigManager<>(new File(Minecraft.getInstance().gameDir, "LabyMod/settings.json"), Settings.class);

    this.getEventService().registerListener(new PermissionsListener());
    this.getEventService().registerListener(IntaveUtils.getInstance());
    this.getEventService().registerListener(this.serverManager);
    this.getEventService().registerListener(this.priorityOverlayRenderer);
    this.getEventService().registerListener(new RenderGameOverlayListener());
    this.getEventService().registerListener(new FOVUpdateListener());
    // Registering the instance itself lets onTick receive tick events.
    this.getEventService().registerListener(this);

    // Registration order is the order in which getShownModules returns the modules and draw paints
    // them, so later modules are painted after earlier ones.
    Module.loadModules(new ScoreboardModule(), new PotionEffectsModule(), new SpotifyModule(), new SpotifyTextModule(),
        new TeamSpeakModule(), new TeamSpeakTextModule());
    this.getEventService().registerListener(this.spotifyTick);
    Filter.init();
    // The texture thread starts last; it then makes its shared context current and runs queued
    // loads.
    this.asyncTextureLoader.start();
    new CloudflareWorldProtocol();
  }

  @Subscribe
  public void onTick(TickEvent event) {
    // Only the PRE phase does work, so each game tick runs this once rather than once per phase.
    if (event.getPhase() == TickEvent.Phase.PRE) {
      Zoomer.getInstance().tick();
      Zoomer.getInstance().updateMultiplier();
      // An enabled TeamSpeak module connects, and reconnects every 5 seconds while not connected.
      Teamspeak teamspeak = Teamspeak.getInstance();
      // If an init attempt at time T fails, retries are blocked until just after T + 5000 ms; once
      // the connection holds, no retry happens.
      if (teamspeak.isTeamSpeakEnabled() && !teamspeak.isConnected()
          && this.lastTeamSpeakInit + 5000L < System.currentTimeMillis()) {
        // The time is stamped before init, so a failing or throwing init still waits out the full
        // 5 seconds before the next attempt.
        this.lastTeamSpeakInit = System.currentTimeMillis();
        teamspeak.init();
      }
    }
  }

  public static LabyMod getInstance() {
    return instance;
  }

  public static Settings getSettings() {
    // The result is null when this is called before the constructor has run.
    return instance == null ? null : instance.settings.getSettings();
  }

  public EventService getEventService() {
    return EventService.getInstance();
  }

  public boolean isSkipMultiplayerWarning() {
    return this.skipMultiplayerWarning;
  }

  public void setSkipMultiplayerWarning(boolean skipMultiplayerWarning) {
    this.skipMultiplayerWarning = skipMultiplayerWarning;
  }

  /** Turns the game's multiplayer warning off for good. */
  public void skipMultiplayerWarning() {
    Minecraft.getInstance().gameSettings.skipMultiplayerWarning = true;
    Minecraft.getInstance().gameSettings.saveOptions();
  }

  public void connectToServer(String address) {
    Minecraft minecraft = Minecraft.getInstance();
    // The current screen becomes the parent screen, and the address serves as both the entry's
    // name and its address.
    minecraft.displayGuiScreen(new ConnectingScreen(minecraft.currentScreen, minecraft, new ServerData(address, address, false)));
  }

  /** Shows a line in the game's chat. */
  public void displayMessageInChat(String message) {
    // execute hands the chat line to the game thread, so callers on other threads can use this
    // method.
    Minecraft.getInstance().execute(
        () -> Minecraft.getInstance().ingameGUI.getChatGUI().printChatMessage(new StringTextComponent(message)));
  }

  public RenderTickListener getRenderTickListener() {
    return this.renderTickListener;
  }

  public AsyncTextureLoader getAsyncTextureLoader() {
    return this.asyncTextureLoader;
  }

  public DrawUtils getDrawUtils() {
    return this.drawUtils;
  }

  public LabyModAPI getLabyModAPI() {
    return this.labyModAPI;
  }

  public PriorityOverlayRenderer getPriorityOverlayRenderer() {
    return this.priorityOverlayRenderer;
  }

  public GuiCustomAchievement getGuiCustomAchievement() {
    return this.guiCustomAchievement;
  }

  public ServerManager getServerManager() {
    return this.serverManager;
  }

  /** Whether the client plays on Hypixel. */
  public boolean isHypixel() {
    ServerData server = Minecraft.getInstance().getCurrentServerData();
    // The check matches the domain suffix regardless of case, so any subdomain counts; with no
    // server data, as in singleplayer or the menus, it gives false.
    return server != null && server.serverIP.toLowerCase().endsWith("hypixel.net");
  }

  public float getPartialTicks() {
    return Minecraft.getInstance().getRenderPartialTicks();
  }
}

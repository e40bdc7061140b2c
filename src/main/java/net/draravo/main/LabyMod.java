package net.draravo.main;

import java.io.File;
import net.draravo.api.event.EventService;
import net.draravo.api.permissions.PermissionsListener;
import net.draravo.config.ConfigManager;
import net.draravo.settings.Settings;
import net.draravo.utils.intave.IntaveUtils;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;

/**
 * The mod's main class, created as the game starts.
 */
public class LabyMod {

  private static LabyMod instance;

  private final ConfigManager<Settings> settings;
  private final ServerManager serverManager = new ServerManager();

  public LabyMod() {
    instance = this;
    this.settings = new ConfigManager<>(new File(Minecraft.getInstance().gameDir, "LabyMod/settings.json"), Settings.class);

    this.getEventService().registerListener(new PermissionsListener());
    this.getEventService().registerListener(IntaveUtils.getInstance());
  }

  public static LabyMod getInstance() {
    return instance;
  }

  public static Settings getSettings() {
    return instance == null ? null : instance.settings.getSettings();
  }

  public EventService getEventService() {
    return EventService.getInstance();
  }

  public ServerManager getServerManager() {
    return this.serverManager;
  }

  /** Whether the client plays on Hypixel. */
  public boolean isHypixel() {
    ServerData server = Minecraft.getInstance().getCurrentServerData();
    return server != null && server.serverIP.toLowerCase().endsWith("hypixel.net");
  }

  public float getPartialTicks() {
    return Minecraft.getInstance().getRenderPartialTicks();
  }
}

package net.draravo.example;

import com.google.gson.Gson;
import java.io.File;
import net.draravo.api.event.Subscribe;
import net.draravo.api.event.events.client.TickEvent;
import net.draravo.main.LabyMod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.world.ClientWorld;
import standin.Recorder;
import standin.StandInMixinService;

/**
 * Plays the host's part: starts the stand-in Minecraft 1.16.5 (the launcher agent has applied the
 * mod's mixins), enters a world, runs some ticks and frames, and prints the mod's state and what the
 * last frame showed. Argument: the game directory (default target/game).
 */
public class GameExample {

  public static void main(String[] args) {
    File gameDir = new File(args.length > 0 ? args[0] : "target/game");
    Minecraft minecraft = new Minecraft(gameDir, "Player");
    System.out.println("Mixins applied: " + StandInMixinService.applied);

    LabyMod labyMod = LabyMod.getInstance();
    System.out.println("Settings from " + new File(gameDir, "LabyMod/settings.json") + ": "
        + new Gson().toJson(LabyMod.getSettings()));

    TickCounter ticks = new TickCounter();
    labyMod.getEventService().registerListener(ticks);

    minecraft.loadWorld(new ClientWorld());
    minecraft.run(20, 2);
    System.out.println("Ticks seen by the mod: " + ticks.pre + " PRE, " + ticks.post + " POST");
    System.out.println("Last frame:");
    Recorder.lastFrame().forEach(line -> System.out.println("  " + line));
  }

  /** A listener of the mod's event bus; it must be public, like the mod's own listeners. */
  public static class TickCounter {
    int pre;
    int post;

    @Subscribe
    public void onTick(TickEvent event) {
      if (event.getPhase() == TickEvent.Phase.PRE) {
        this.pre++;
      } else {
        this.post++;
      }
    }
  }
}

/*
 * Covers startup and ticking. After TestGame.start(), every mixin listed in draravo.mixins.json
 * must appear in the service's applied list, and the settings file must have been read, with
 * absent keys falling back to their defaults. A listener registered with the event service must
 * receive a PRE and a POST TickEvent for each game tick.
 */
package net.draravo.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import net.draravo.TestGame;
import net.draravo.api.event.Subscribe;
import net.draravo.api.event.events.client.TickEvent;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.MixinEnvironment;
import standin.StandInMixinService;

class LabyModTest {

  @Test
  void startsWithEveryMixinAppliedAndItsSettingsFile() throws Exception {
    TestGame.start();
    // audit() makes the mixin environment process its configured targets now rather than on first
    // class use, so the applied list is complete before it is compared with the config.
    MixinEnvironment.getCurrentEnvironment().audit();

    JsonObject config;
    try (InputStreamReader reader = new InputStreamReader(
        LabyModTest.class.getResourceAsStream("/draravo.mixins.json"), StandardCharsets.UTF_8)) {
      config = JsonParser.parseReader(reader).getAsJsonObject();
    }
    assertFalse(config.getAsJsonArray("mixins").isEmpty());
    for (JsonElement mixin : config.getAsJsonArray("mixins")) {
      // Matching ':' + name + ' ' keeps a name from matching as a prefix of a longer one; "Foo"
      // does not match ":FooBar ".
      assertTrue(StandInMixinService.applied.stream().anyMatch(line -> line.contains(":" + mixin.getAsString() + " ")),
          mixin + " not applied: " + StandInMixinService.applied);
    }

    // These values are read from the settings file.
    assertTrue(LabyMod.getSettings().classicPvP);
    assertEquals(3.0D, LabyMod.getSettings().zoomDivisor);
    // absent from the file: the default
    assertTrue(LabyMod.getSettings().oldSword);
  }

  public static class TickListener {
    final List<TickEvent.Phase> phases = new ArrayList<>();

    @Subscribe
    public void onTick(TickEvent event) {
      this.phases.add(event.getPhase());
    }
  }

  @Test
  void tickEventsReachListenersOfTheEventService() {
    Minecraft minecraft = TestGame.start();
    TickListener listener = new TickListener();
    LabyMod.getInstance().getEventService().registerListener(listener);

    // Two ticks give exactly PRE, POST, PRE, POST; the second argument adds no further tick
    // events.
    minecraft.run(2, 1);
    assertEquals(java.util.Arrays.asList(TickEvent.Phase.PRE, TickEvent.Phase.POST, TickEvent.Phase.PRE,
        TickEvent.Phase.POST), listener.phases);
  }
}

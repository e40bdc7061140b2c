/*
 * Checks the in-game overlay against recorded frames: which vanilla elements the mod's modules
 * replace or hide, and where replacement icons and text are drawn for given settings. Each test
 * enters a world through TestGame, changes the player, the scoreboard or the settings, then
 * renders a frame with frame() and searches its lines with drawn(). Module visibility is set
 * through setAttribute("enabled", ...). With an empty value the game draws its own elements, and
 * with "INGAME" the module draws in their place.
 */
package net.draravo.ingamegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.draravo.TestGame;
import net.draravo.ingamegui.modules.PotionEffectsModule;
import net.draravo.ingamegui.modules.ScoreboardModule;
import net.draravo.main.LabyMod;
import net.draravo.settings.Settings;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.scoreboard.ScoreCriteria;
import net.minecraft.scoreboard.ScoreObjective;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.util.Hand;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.BossInfo;
import org.junit.jupiter.api.Test;
import standin.Recorder;

/**
 * The in-game overlay with the mod's modules.
 */
class HudTest {

  private static List<String> frame() {
    Minecraft.getInstance().run(1, 1);
    return Recorder.lastFrame();
  }

  private static boolean drawn(List<String> frame, String part) {
    return frame.stream().anyMatch(line -> line.contains(part));
  }

  @Test
  void enabledModulesReplaceThePotionIconsAndTheSidebar() throws InterruptedException {
    ClientPlayerEntity player = TestGame.enterWorld();
    player.addPotionEffect(new EffectInstance(Effects.SPEED, 200, 0));
    Scoreboard board = Minecraft.getInstance().world.getScoreboard();
    ScoreObjective objective = board.addObjective("kills", ScoreCriteria.DUMMY, new StringTextComponent("Kills"),
        ScoreCriteria.RenderType.INTEGER);
    board.getOrCreateScore("Alice", objective).setScorePoints(3);
    board.getOrCreateScore("Bob", objective).setScorePoints(7);
    // Display slot 1 is the game's sidebar, so the vanilla frame draws both scores at x 347,
    // highest first.
    board.setObjectiveInDisplaySlot(1, objective);
    Module potions = Module.getModuleByClass(PotionEffectsModule.class);
    Module scoreboard = Module.getModuleByClass(ScoreboardModule.class);
    potions.setAttribute("enabled", "");
    scoreboard.setAttribute("enabled", "");

    // With both modules disabled the game draws its own effect icon and sidebar.
    List<String> vanilla = frame();
    assertTrue(drawn(vanilla, "\"effect Speed\""));
    assertTrue(drawn(vanilla, "\"Bob 7\" at 347,111"));
    assertTrue(drawn(vanilla, "\"Alice 3\" at 347,120"));

    potions.setAttribute("enabled", "INGAME");
    scoreboard.setAttribute("enabled", "INGAME");
    // The expected scoreboard rows below, at y 129 and 138, follow from this y attribute with a
    // 9-pixel row step, the same step as the vanilla rows at 111 and 120.
    scoreboard.setAttribute("y", "50");
    List<String> modules = frame();
    assertFalse(drawn(modules, "\"effect Speed\""));
    // The text shows level 1 and the time left of the 200-tick effect. At 20 ticks a second that
    // is 10 seconds, so after the ticks already run it reads 0:09.
    assertTrue(drawn(modules, "\"Speed 1 0:09\" at 0,0"));
    assertFalse(drawn(modules, "\"Alice 3\" at 347"));
    // highest first, as the game's sidebar
    assertTrue(drawn(modules, "\"Bob 7\" at 0,129"));
    assertTrue(drawn(modules, "\"Alice 3\" at 0,138"));

    // the server may switch all modules off; once they are no longer drawn the game draws its icons again
    TestGame.serverMessage("PERMISSIONS", "{\"GUI_ALL\": false}");
    // The next frame no longer shows the module text. The test then waits 150 ms before expecting
    // the game's own effect icon again.
    assertFalse(drawn(frame(), "\"Speed 1"));
    Thread.sleep(150);
    assertTrue(drawn(frame(), "\"effect Speed\""));
    // Disabled again so later tests see the vanilla overlay.
    potions.setAttribute("enabled", "");
    scoreboard.setAttribute("enabled", "");
  }

  @Test
  void bossBarHiddenWhenAsked() {
    TestGame.enterWorld();
    // Adds a half-filled boss bar directly to the overlay's list; it is cleared after the hidden
    // frame so other tests start without it.
    Minecraft.getInstance().ingameGUI.getBossOverlay().bossInfos.add(new BossInfo("Dragon", 0.5F));
    assertTrue(drawn(frame(), "bars.png"));

    LabyMod.getSettings().showBossBar = false;
    // The frame is captured before showBossBar is restored and asserted afterwards, so a failed
    // assertion cannot leave the setting off.
    List<String> hidden = frame();
    LabyMod.getSettings().showBossBar = true;
    Minecraft.getInstance().ingameGUI.getBossOverlay().bossInfos.clear();

    assertFalse(drawn(hidden, "bars.png"));
  }

  @Test
  void offhandShieldHiddenUnderTheOldSword() {
    ClientPlayerEntity player = TestGame.enterWorld();
    Settings settings = LabyMod.getSettings();
    // With both flags on, the off-hand shield is not drawn. Turning classicPvP off alone brings
    // back both the draw from texture region 24,22 and the shield item, so oldSword alone does not
    // hide them.
    settings.classicPvP = settings.oldSword = true;
    player.setHeldItem(Hand.OFF_HAND, new ItemStack(Items.SHIELD));
    List<String> old = frame();
    assertFalse(drawn(old, "from 24,22"));
    assertFalse(drawn(old, "item 1 shield"));

    settings.classicPvP = false;
    List<String> vanilla = frame();
    assertTrue(drawn(vanilla, "from 24,22"));
    assertTrue(drawn(vanilla, "item 1 shield"));
  }

  @Test
  void heartsFlickerOnlyWithoutOldHearts() {
    Settings settings = LabyMod.getSettings();
    settings.playerAnimation = true;
    // Runs the same check with old hearts on and off, re-entering the world on each pass to get a
    // fresh player.
    for (boolean oldHearts : new boolean[]{true, false}) {
      ClientPlayerEntity player = TestGame.enterWorld();
      settings.oldHearts = oldHearts;
      // A frame at the starting health comes first, so that the drop to 10 is drawn as a change.
      frame();
      player.setHealth(10.0F);
      boolean flickered = false;
      // Ten frames follow the health drop. Any frame drawing from texture region 70,0 counts as a
      // flicker, which must appear exactly when old hearts are off.
      for (int frame = 0; frame < 10; frame++) {
        flickered |= drawn(frame(), "from 70,0");
      }
      assertEquals(!oldHearts, flickered, "old hearts " + oldHearts);
    }
  }

  @Test
  void saturationRowAboveTheFoodAndTheAirBarMovedUp() {
    ClientPlayerEntity player = TestGame.enterWorld();
    // Air below the full 300 makes the air bar appear at 295,191 in the vanilla frame. The
    // saturation row pushes it up to y 181.
    player.setAir(150);
    player.getFoodStats().setFoodSaturationLevel(5.0F);
    LabyMod.getSettings().showSaturation = false;
    List<String> vanilla = frame();
    assertTrue(drawn(vanilla, "at 295,191 size 9x9 from 16,18"));
    assertFalse(drawn(vanilla, "at 295,191 size 9x9 from 16,27"));

    LabyMod.getSettings().showSaturation = true;
    List<String> saturation = frame();
    // Reset before asserting, so a failing assertion still leaves saturation display off.
    LabyMod.getSettings().showSaturation = false;
    // two full icons and one half for 5 saturation, right to left above the food
    assertTrue(drawn(saturation, "at 295,191 size 9x9 from 52,27"));
    assertTrue(drawn(saturation, "at 279,191 size 9x9 from 61,27"));
    assertTrue(drawn(saturation, "at 295,181 size 9x9 from 16,18"));
  }
}

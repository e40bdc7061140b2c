/*
 * Checks first-person hand poses under classic PvP by running one frame and keeping the "held"
 * lines the Recorder captured for it. player enters a fresh world with every relevant setting on,
 * and held can first disallow ANIMATIONS. The tests compare old and vanilla poses: a blocking
 * sword with its shield hidden, old food, fishing and item hold each needing both its setting and
 * the permission, and no old sword pose without classic PvP.
 */
package net.draravo.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;
import net.draravo.TestGame;
import net.draravo.main.LabyMod;
import net.draravo.settings.Settings;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.Hand;
import org.junit.jupiter.api.Test;
import standin.Recorder;

/**
 * The first-person poses of classic PvP.
 */
class ClassicPvpTest {

  /**
   * A message is sent only to disallow. Allowed is assumed from the fresh world that player
   * enters, since entering a world resets the permissions.
   */
  private static List<String> held(ClientPlayerEntity player, boolean animationsAllowed) {
    if (!animationsAllowed) {
      TestGame.serverMessage("PERMISSIONS", "{\"ANIMATIONS\": false}");
    }
    Minecraft.getInstance().run(1, 1);
    return Recorder.lastFrame().stream().filter(line -> line.startsWith("held ")).collect(Collectors.toList());
  }

  private static ClientPlayerEntity player(Item mainHand, Item offHand) {
    ClientPlayerEntity player = TestGame.enterWorld();
    Settings settings = LabyMod.getSettings();
    settings.classicPvP = settings.oldSword = settings.itemAnimation = settings.oldFood = settings.oldFishing = true;
    // the old item hold moves every held item, so only the stone, which has no pose of its own, takes it
    settings.oldItemHold = mainHand == Items.STONE;
    player.setHeldItem(Hand.MAIN_HAND, new ItemStack(mainHand));
    player.setHeldItem(Hand.OFF_HAND, offHand == null ? ItemStack.EMPTY : new ItemStack(offHand));
    return player;
  }

  @Test
  void swordBlocksInTheOldPoseAndHidesTheShield() {
    ClientPlayerEntity player = player(Items.DIAMOND_SWORD, Items.SHIELD);
    String swinging = held(player, true).get(0);
    // With sword and shield held, a right click is expected to start blocking. The "FIXED" prefix
    // and a line that differs from the swinging pose mark the old blocking pose.
    Minecraft.getInstance().rightClickMouse();
    List<String> blocking = held(player, true);

    assertEquals(1, blocking.size(), "the shield is hidden: " + blocking);
    assertTrue(blocking.get(0).startsWith("held diamond_sword FIXED"));
    assertNotEquals(swinging, blocking.get(0));
  }

  @Test
  void oldFoodFishingAndItemHoldPosesNeedTheirSettingsAndPermission() {
    for (Item item : new Item[]{Items.COOKED_BEEF, Items.FISHING_ROD, Items.STONE}) {
      String old = held(player(item, null), true).get(0);
      String vanilla = held(player(item, null), false).get(0);
      assertNotEquals(old, vanilla, item + " takes the old pose");

      ClientPlayerEntity player = player(item, null);
      // Turning all three settings off disables whichever one this item uses, so its pose must
      // match the pose it takes when ANIMATIONS is disallowed.
      LabyMod.getSettings().oldFood = LabyMod.getSettings().oldFishing = LabyMod.getSettings().oldItemHold = false;
      assertEquals(vanilla, held(player, true).get(0), item + " without its setting");
    }
  }

  @Test
  void swordWithoutClassicPvpTakesTheVanillaPose() {
    ClientPlayerEntity player = player(Items.DIAMOND_SWORD, null);
    LabyMod.getSettings().classicPvP = false;
    assertFalse(held(player, true).get(0).contains("FIXED"));
  }
}

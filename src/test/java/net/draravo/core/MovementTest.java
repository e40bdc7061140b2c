/*
 * Checks the old movement and camera options while settings() keeps classicPvP and playerAnimation
 * on. Covered are the camera and eye heights of old sneaking, body facing while walking backwards,
 * losing sprint while eating, the wider hit range, jump height and sprint distance, the muted
 * equip sound, and arrows drawn only on visible model parts. Each test enters a fresh world,
 * changes settings or input, runs ticks, then reads the player, the camera or the Recorder.
 */
package net.draravo.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.draravo.TestGame;
import net.draravo.main.LabyMod;
import net.draravo.settings.Settings;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.entity.player.RemoteClientPlayerEntity;
import net.minecraft.client.renderer.entity.PlayerRenderer;
import net.minecraft.entity.Pose;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.Hand;
import net.minecraft.util.math.MathHelper;
import org.junit.jupiter.api.Test;
import standin.Recorder;

/**
 * Old movement and camera.
 */
class MovementTest {

  private static Minecraft minecraft() {
    return Minecraft.getInstance();
  }

  /**
   * Every test goes through here, so both switches are on unless a test clears one afterwards.
   */
  private static Settings settings() {
    Settings settings = LabyMod.getSettings();
    settings.classicPvP = settings.playerAnimation = true;
    return settings;
  }

  @Test
  void oldSneakingRaisesCameraAndLaterTheEyeWhereThereIsRoom() {
    ClientPlayerEntity player = TestGame.enterWorld();
    settings().oldSneaking = true;
    player.movementInput.sneaking = true;
    minecraft().run(6, 1);
    assertEquals(Pose.CROUCHING, player.getPose());
    // the camera only, until the server accepts the raised eye
    assertEquals(1.27F, player.getEyeHeight(), 0.001F);
    assertEquals(1.54D, minecraft().gameRenderer.getActiveRenderInfo().getProjectedView().y - player.getPosY(), 0.001D);

    // The intave message counts as the server accepting the raised eye; after it, both
    // getEyeHeight and getPosYEye follow the 1.54 camera.
    TestGame.serverMessage("intave", "{}");
    assertEquals(1.54F, player.getEyeHeight(), 0.001F);
    assertEquals(player.getPosY() + 1.54D, player.getPosYEye(), 0.001D);

    // under a low ceiling there is no room to stand: the camera eases down to the eye
    minecraft().world.setCeiling(1.6D);
    minecraft().run(10, 1);
    assertEquals(1.54D, minecraft().gameRenderer.getActiveRenderInfo().getProjectedView().y - player.getPosY(), 0.01D);
    // With old sneaking off, the camera settles at the newer 1.27 crouching height within ten
    // ticks.
    settings().oldSneaking = false;
    minecraft().run(10, 1);
    assertEquals(1.27D, minecraft().gameRenderer.getActiveRenderInfo().getProjectedView().y - player.getPosY(), 0.01D);
  }

  private static float bodyYawWalkingBackwards(boolean oldWalking) {
    ClientPlayerEntity player = TestGame.enterWorld();
    settings().oldWalking = oldWalking;
    player.movementInput.moveForward = -1.0F;
    minecraft().run(5, 0);
    // wrapDegrees maps the body-to-head yaw difference into the range -180 to 180, so a
    // forward-facing body gives 0 and a fully turned body gives ±180.
    return MathHelper.wrapDegrees(player.renderYawOffset - player.rotationYaw);
  }

  @Test
  void oldWalkingKeepsTheBodyFacingForward() {
    assertEquals(0.0F, bodyYawWalkingBackwards(true), 0.01F);
    // After wrapping, a half turn can come out with either sign, so the magnitude is negated and
    // compared with -180.
    assertEquals(-180.0F, Math.abs(bodyYawWalkingBackwards(false)) * -1, 0.01F);
  }

  /**
   * Returns whether sprinting survives one tick after the player starts eating while sprinting
   * forward. The asserts make sure the item use really began in the main hand.
   */
  private static boolean sprintsWhileEating(boolean oldSlowdown) {
    ClientPlayerEntity player = TestGame.enterWorld();
    settings().oldSlowdown = oldSlowdown;
    player.setHeldItem(Hand.MAIN_HAND, new ItemStack(Items.COOKED_BEEF));
    player.movementInput.moveForward = 1.0F;
    player.setSprinting(true);
    minecraft().rightClickMouse();
    assertTrue(player.isHandActive());
    assertSame(Hand.MAIN_HAND, player.getActiveHand());
    minecraft().run(1, 0);
    return player.isSprinting();
  }

  @Test
  void oldSlowdownStopsSprintingWhileUsingAnItem() {
    assertFalse(sprintsWhileEating(true));
    assertTrue(sprintsWhileEating(false));
  }

  @Test
  void oldRangeGrowsTheTargetsBorder() {
    ClientPlayerEntity player = TestGame.enterWorld();
    RemoteClientPlayerEntity target = new RemoteClientPlayerEntity(minecraft().world, "Target");
    // the crosshair passes 0.05 beside the target's box
    target.setPosition(0.35D, 0.0D, 2.0D);
    minecraft().world.addEntity(target);
    // With oldRange on, the grown box lets the ray hit, so both pointedEntity and the attack click
    // reach the target. With it off, the ray misses and pointedEntity is null.
    settings().oldRange = true;
    minecraft().run(1, 1);
    assertSame(target, minecraft().pointedEntity);

    minecraft().clickMouse();
    assertSame(target, player.getLastAttackedEntity());

    settings().oldRange = false;
    minecraft().run(1, 1);
    assertNull(minecraft().pointedEntity);
  }

  @Test
  void jumpWithBoostAndSprint() {
    ClientPlayerEntity player = TestGame.enterWorld();
    // Amplifier 1 is the second level of jump boost.
    player.addPotionEffect(new EffectInstance(Effects.JUMP_BOOST, 100, 1));
    player.setSprinting(true);
    player.movementInput.moveForward = 1.0F;
    player.movementInput.jump = true;
    minecraft().run(1, 0);
    // 0.42 and 0.2 from two levels of jump boost
    assertEquals(0.62D, player.getPosY(), 0.001D);
    // sprinting adds 0.2 towards where the player looks, on top of walking
    assertEquals(0.2D + 0.13D, player.getPosZ(), 0.001D);
  }

  @Test
  void equipSoundMutedWithTheOldSword() {
    ClientPlayerEntity player = TestGame.enterWorld();
    Settings settings = settings();
    settings.oldSword = true;
    player.setHeldItem(Hand.MAIN_HAND, new ItemStack(Items.DIAMOND_SWORD));
    // Sounds are counted first, so that only the shield's equip is compared afterwards.
    int sounds = Recorder.sounds().size();
    player.setHeldItem(Hand.OFF_HAND, new ItemStack(Items.SHIELD));
    assertEquals(sounds, Recorder.sounds().size());

    // With classicPvP off, the same equip records exactly one sound, so the mute needs classicPvP
    // as well as oldSword.
    settings.classicPvP = false;
    player.setHeldItem(Hand.OFF_HAND, new ItemStack(Items.SHIELD));
    assertEquals(sounds + 1, Recorder.sounds().size());
  }

  @Test
  void arrowsOnlyOnVisibleModelParts() {
    TestGame.enterWorld();
    RemoteClientPlayerEntity shot = new RemoteClientPlayerEntity(minecraft().world, "Shot");
    shot.setArrowCountInEntity(12);
    shot.setPosition(0.0D, 0.0D, 5.0D);
    minecraft().world.addEntity(shot);
    PlayerRenderer renderer = (PlayerRenderer) minecraft().getRenderManager().getRenderer(shot);

    minecraft().run(1, 1);
    long all = Recorder.lastFrame().stream().filter(line -> line.startsWith("arrow ")).count();
    // Hiding the body and head must drop the arrows in those parts but keep some on the others,
    // leaving a count strictly between 0 and 12.
    renderer.getEntityModel().bipedBody.showModel = false;
    renderer.getEntityModel().bipedHead.showModel = false;
    minecraft().run(1, 1);
    long visible = Recorder.lastFrame().stream().filter(line -> line.startsWith("arrow ")).count();
    // Shows the parts again, since the test changed them in place on the renderer's model.
    renderer.getEntityModel().bipedBody.showModel = true;
    renderer.getEntityModel().bipedHead.showModel = true;

    assertEquals(12, all);
    assertTrue(visible < all && visible > 0, visible + " of " + all);
  }
}

/*
 * Drives the running game client to test field of view, zoom and input state. fov ticks the game
 * and then reads the renderer's last field of view, and key sends GLFW key events through the
 * keyboard listener, as the window would. The tests compare the speed FOV setting with the
 * player's FOV modifier and check the zoom key in hold and toggle modes, with and without a smooth
 * transition. They also check that Keyboard, Mouse and mouse input events follow the window's
 * callbacks. Settings live on the shared LabyMod instance, so a test that changes a mode sets it
 * back.
 */
package net.draravo.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import net.draravo.TestGame;
import net.draravo.api.event.Subscribe;
import net.draravo.api.event.events.client.input.MouseInputEvent;
import net.draravo.main.LabyMod;
import net.draravo.settings.Settings;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/**
 * Field of view and zoom; keyboard and mouse state from the window's input.
 */
class ZoomAndInputTest {

  private static Minecraft minecraft() {
    return Minecraft.getInstance();
  }

  /**
   * Passes scancode and modifiers as zero to the main window's handle, as a GLFW key callback
   * would.
   */
  private static void key(int key, int action) {
    minecraft().keyboardListener.onKeyEvent(minecraft().getMainWindow().getHandle(), key, 0, action, 0);
  }

  /**
   * Runs the given ticks first so that key presses and setting changes have taken effect before
   * the value is read.
   */
  private static double fov(int ticks) {
    minecraft().run(ticks, 1);
    return minecraft().gameRenderer.getLastFov();
  }

  @Test
  void speedFovFollowsTheGameOnlyWhenOn() {
    ClientPlayerEntity player = TestGame.enterWorld();
    player.setSprinting(true);
    player.movementInput.moveForward = 1.0F;
    player.addPotionEffect(new EffectInstance(Effects.SPEED, 1000, 1));
    LabyMod.getSettings().speedFov = false;
    // With speedFov off, only sprinting counts: 0.1 × 1.3 = 0.13 against the walk speed of 0.1
    // gives (1.3 + 1) / 2 = 1.15, and the potion is left out.
    assertEquals(1.15F, player.getFovModifier(), 0.001F);
    LabyMod.getSettings().speedFov = true;
    // With it on, Speed with amplifier 1 adds a factor of 1.4: (0.182 / 0.1 + 1) / 2 = 1.41.
    assertEquals((0.1D * 1.3D * 1.4D / 0.1D + 1.0D) / 2.0D, player.getFovModifier(), 0.001D);
  }

  @Test
  void zoomKeyHeldOrToggledDividesTheFov() {
    TestGame.enterWorld();
    Settings settings = LabyMod.getSettings();
    settings.speedFov = false;
    // NONE lets one tick after the press already show the field of view divided by the zoom
    // divisor of 4.
    settings.zoomTransition = Zoomer.Transition.NONE;
    settings.zoomDivisor = 4.0D;
    settings.zoomHoldKey = true;
    // Ten ticks let the view settle before the unzoomed value becomes the baseline.
    double normal = fov(10);

    // C is the zoom key here; with zoomHoldKey true the zoom lasts only while the key is held.
    key(GLFW.GLFW_KEY_C, GLFW.GLFW_PRESS);
    assertEquals(normal / 4.0D, fov(1), 0.001D);
    key(GLFW.GLFW_KEY_C, GLFW.GLFW_RELEASE);
    assertEquals(normal, fov(1), 0.001D);

    // the smooth transition eases towards the divided view
    settings.zoomTransition = Zoomer.Transition.SMOOTH;
    key(GLFW.GLFW_KEY_C, GLFW.GLFW_PRESS);
    double first = fov(2);
    double later = fov(10);
    // The first value must lie below normal, the later one closer to normal / 4, and neither more
    // than 0.01 below that target.
    assertTrue(first < normal && later < first && later > normal / 4.0D - 0.01D, first + " then " + later);
    key(GLFW.GLFW_KEY_C, GLFW.GLFW_RELEASE);
    // Thirty ticks after the release let the transition return before the toggle checks compare
    // against normal again.
    fov(30);

    // toggled: a press turns it on until the next press, and an open screen cancels it
    settings.zoomTransition = Zoomer.Transition.NONE;
    settings.zoomHoldKey = false;
    fov(1);
    key(GLFW.GLFW_KEY_C, GLFW.GLFW_PRESS);
    fov(1);
    key(GLFW.GLFW_KEY_C, GLFW.GLFW_RELEASE);
    // In toggle mode the zoom stays on after the key is released.
    assertEquals(normal / 4.0D, fov(1), 0.001D);
    // Opening the pause menu for one tick and closing it again must switch the toggled zoom off.
    minecraft().displayGuiScreen(new net.draravo.gui.ModGuiIngameMenu());
    fov(1);
    minecraft().displayGuiScreen(null);
    assertEquals(normal, fov(1), 0.001D);
    // Puts back hold mode on the shared settings.
    settings.zoomHoldKey = true;
  }

  public static class MouseListener {
    /**
     * Gets one entry per MouseInputEvent, so a press and a release make two.
     */
    final List<String> events = new ArrayList<>();

    @Subscribe
    public void onMouse(MouseInputEvent event) {
      this.events.add("mouse event");
    }
  }

  @Test
  void keyboardAndMouseStateFromTheWindow() throws InterruptedException {
    TestGame.enterWorld();
    key(GLFW.GLFW_KEY_C, GLFW.GLFW_PRESS);
    assertTrue(Keyboard.isNewKeyDown(GLFW.GLFW_KEY_C));
    // the old key code of C
    assertTrue(Keyboard.isKeyDown(46));
    key(GLFW.GLFW_KEY_C, GLFW.GLFW_RELEASE);
    assertFalse(Keyboard.isKeyDown(46));

    MouseListener listener = new MouseListener();
    // Registered before the button callbacks so that both the press and the release reach it.
    LabyMod.getInstance().getEventService().registerListener(listener);
    long window = minecraft().getMainWindow().getHandle();
    minecraft().mouseHelper.mouseButtonCallback(window, GLFW.GLFW_MOUSE_BUTTON_RIGHT, GLFW.GLFW_PRESS, 0);
    assertTrue(Mouse.isButtonDown(GLFW.GLFW_MOUSE_BUTTON_RIGHT));
    minecraft().mouseHelper.mouseButtonCallback(window, GLFW.GLFW_MOUSE_BUTTON_RIGHT, GLFW.GLFW_RELEASE, 0);
    assertFalse(Mouse.isButtonDown(GLFW.GLFW_MOUSE_BUTTON_RIGHT));
    assertEquals(2, listener.events.size());

    minecraft().mouseHelper.scrollCallback(window, 0.0D, 1.0D);
    assertEquals(1.0D, Mouse.getScroll());
    // The scroll reads 1.0 right after the callback and must fall back to 0.0 within 150 ms.
    Thread.sleep(150);
    assertEquals(0.0D, Mouse.getScroll());
  }
}

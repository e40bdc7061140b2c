/*
 * Sends a PERMISSIONS message on the mod's custom channel and checks its effects. A false
 * ANIMATIONS entry turns off the raised camera of old sneaking, while unknown names and
 * non-boolean values are skipped. Entering a new world resets both the permissions and the intave
 * received flag.
 */
package net.draravo.api.permissions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.draravo.TestGame;
import net.draravo.main.LabyMod;
import net.draravo.utils.intave.IntaveUtils;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import org.junit.jupiter.api.Test;

class PermissionsListenerTest {

  /**
   * Runs the game and then measures the camera's height above the player's feet, so 1.54 means the
   * raised sneaking camera and 1.27 the newer one.
   */
  private static double cameraHeight(ClientPlayerEntity player) {
    Minecraft.getInstance().run(6, 1);
    return Minecraft.getInstance().gameRenderer.getActiveRenderInfo().getProjectedView().y - player.getPosY();
  }

  @Test
  void permissionsMessageSwitchesOldAnimationsOff() {
    ClientPlayerEntity player = TestGame.enterWorld();
    LabyMod.getSettings().playerAnimation = true;
    LabyMod.getSettings().oldSneaking = true;
    player.movementInput.sneaking = true;
    assertEquals(1.54D, cameraHeight(player), 0.001D);

    TestGame.serverMessage("PERMISSIONS", "{\"ANIMATIONS\": false, \"NO_SUCH_FEATURE\": true, \"RANGE\": \"yes\"}");

    assertFalse(Permissions.isAllowed(Permissions.Permission.ANIMATIONS));
    // the newer sneaking height again
    assertEquals(1.27D, cameraHeight(player), 0.02D);
    // an unknown name and a value that is no boolean are ignored
    assertTrue(Permissions.isAllowed(Permissions.Permission.RANGE));
    // Only ANIMATIONS reached the permission map; the other two entries of the message were
    // dropped.
    assertEquals(1, LabyMod.getInstance().getServerManager().getPermissionMap().size());

    // what the server switched off and told the client ends when the client leaves it
    TestGame.serverMessage("intave", "{}");
    assertTrue(IntaveUtils.getInstance().isReceived());
    TestGame.enterWorld();
    assertTrue(Permissions.isAllowed(Permissions.Permission.ANIMATIONS));
    assertFalse(IntaveUtils.getInstance().isReceived());
  }
}

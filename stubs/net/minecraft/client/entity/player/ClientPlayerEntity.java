package net.minecraft.client.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Pose;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.MovementInput;

/**
 * Minecraft stand-in: the player this client plays, moved by its movement input: sneaking crouches
 * where there is room, using an item slows to a fifth, and sprinting ends when not moving forward.
 */
public class ClientPlayerEntity extends AbstractClientPlayerEntity {

  protected final Minecraft mc;
  public final MovementInput movementInput = new MovementInput();
  private Hand activeHand = Hand.MAIN_HAND;

  public ClientPlayerEntity(Minecraft mc, ClientWorld world, String name) {
    super(world, name);
    this.mc = mc;
  }

  @Override
  public void livingTick() {
    this.setSneaking(this.movementInput.sneaking);
    if (this.movementInput.sneaking && this.isPoseClear(Pose.CROUCHING)) {
      this.setPose(Pose.CROUCHING);
    } else if (!this.movementInput.sneaking && this.isPoseClear(Pose.STANDING)) {
      this.setPose(Pose.STANDING);
    }
    float forward = this.movementInput.moveForward;
    float strafe = this.movementInput.moveStrafe;
    // Slows even while riding; Minecraft skips this slowdown for a passenger.
    if (this.isHandActive()) {
      this.movementInput.moveForward *= 0.2F;
      this.movementInput.moveStrafe *= 0.2F;
    }
    if (this.isSprinting() && !this.movementInput.isMovingForward()) {
      this.setSprinting(false);
    }
    this.moveForward = this.movementInput.moveForward;
    this.moveStrafing = this.movementInput.moveStrafe;
    this.movementInput.moveForward = forward;
    this.movementInput.moveStrafe = strafe;
    this.isJumping = this.movementInput.jump;
    super.livingTick();
  }

  @Override
  public void setActiveHand(Hand hand) {
    ItemStack stack = this.getHeldItem(hand);
    if (!stack.isEmpty() && !this.isHandActive()) {
      super.setActiveHand(hand);
      this.activeHand = hand;
    }
  }

  @Override
  public Hand getActiveHand() {
    return this.activeHand;
  }
}

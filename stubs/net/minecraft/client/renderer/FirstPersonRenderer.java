/*
 * Here the swinging hand is always the main hand and equip progress is always zero, so items never
 * dip while being switched. Minecraft takes both from the player and from the equip animation that
 * its tick advances, and it also sways the arms as the camera turns.
 */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.model.ItemCameraTransforms.TransformType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3f;
import standin.Recorder;

/**
 * Minecraft stand-in: draws the held items and the arm in first person. Each drawn item is
 * recorded with the transform it was placed by, so poses can be compared.
 */
public class FirstPersonRenderer {

  private final Minecraft mc;
  private ItemStack itemStackMainHand = ItemStack.EMPTY;
  private ItemStack itemStackOffHand = ItemStack.EMPTY;

  public FirstPersonRenderer(Minecraft mc) {
    this.mc = mc;
  }

  /** Takes up what the player holds. */
  public void tick() {
    ClientPlayerEntity player = this.mc.player;
    this.itemStackMainHand = player.getHeldItemMainhand();
    this.itemStackOffHand = player.getHeldItemOffhand();
  }

  public void renderItemInFirstPerson(float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer buffer,
      ClientPlayerEntity player, int combinedLight) {
    float swingProgress = player.getSwingProgress(partialTicks);
    float pitch = MathHelper.lerp(partialTicks, player.prevRotationPitch, player.rotationPitch);
    Hand swingingHand = Hand.MAIN_HAND;
    this.renderItemInFirstPerson(player, partialTicks, pitch, Hand.MAIN_HAND,
        swingingHand == Hand.MAIN_HAND ? swingProgress : 0.0F, this.itemStackMainHand, 0.0F, matrixStackIn, buffer,
        combinedLight);
    this.renderItemInFirstPerson(player, partialTicks, pitch, Hand.OFF_HAND, 0.0F, this.itemStackOffHand, 0.0F,
        matrixStackIn, buffer, combinedLight);
  }

  private void renderItemInFirstPerson(AbstractClientPlayerEntity player, float partialTicks, float pitch, Hand hand,
      float swingProgress, ItemStack stack, float equippedProgress, MatrixStack matrix, IRenderTypeBuffer buffer,
      int combinedLight) {
    HandSide side = hand == Hand.MAIN_HAND ? player.getPrimaryHand() : player.getPrimaryHand().opposite();
    matrix.push();
    if (stack.isEmpty()) {
      if (hand == Hand.MAIN_HAND && !player.isInvisible()) {
        this.renderArmFirstPerson(matrix, buffer, combinedLight, equippedProgress, swingProgress, side);
      }
    } else {
      this.transformSideFirstPerson(matrix, side, equippedProgress);
      this.transformFirstPerson(matrix, side, swingProgress);
      this.renderItemSide(player, stack, side == HandSide.RIGHT ? TransformType.FIRST_PERSON_RIGHT_HAND
          : TransformType.FIRST_PERSON_LEFT_HAND, side == HandSide.LEFT, matrix, buffer, combinedLight);
    }
    matrix.pop();
  }

  private void renderArmFirstPerson(MatrixStack matrix, IRenderTypeBuffer bufferIn, int combinedLightIn,
      float equippedProgress, float swingProgress, HandSide side) {
    this.transformSideFirstPerson(matrix, side, equippedProgress);
    // The arm ignores swingProgress here, while Minecraft swings it and draws the arm model.
    Recorder.draw("arm " + side + " " + matrix.getLast().getMatrix());
  }

  private void renderMapFirstPerson(MatrixStack matrix, IRenderTypeBuffer bufferIn, int combinedLightIn, float pitch,
      float equippedProgress, float swingProgress) {
    matrix.translate(0.0D, -0.2F * pitch / 90.0F, -0.5D);
    Recorder.draw("map in both hands " + matrix.getLast().getMatrix());
  }

  private void renderMapFirstPersonSide(MatrixStack matrix, IRenderTypeBuffer bufferIn, int combinedLightIn,
      float equippedProgress, HandSide side, float swingProgress, ItemStack stack) {
    this.transformSideFirstPerson(matrix, side, equippedProgress);
    Recorder.draw("map " + side + " " + matrix.getLast().getMatrix());
  }

  /** Places the item at the hand's side, lower while it is being equipped. */
  private void transformSideFirstPerson(MatrixStack matrix, HandSide side, float equippedProgress) {
    int direction = side == HandSide.RIGHT ? 1 : -1;
    matrix.translate(direction * 0.56F, -0.52F - equippedProgress * 0.6F, -0.72F);
  }

  /** Turns the item through the arc of the swing. */
  private void transformFirstPerson(MatrixStack matrix, HandSide side, float swingProgress) {
    int direction = side == HandSide.RIGHT ? 1 : -1;
    // Minecraft turns the item through four rotations with other curves here and also shifts it
    // beforehand, so recorded swing poses differ from the game's.
    float arc = MathHelper.sin(swingProgress * (float) Math.PI);
    matrix.rotate(Vector3f.YP.rotationDegrees(direction * arc * -30.0F));
    matrix.rotate(Vector3f.XP.rotationDegrees(arc * -60.0F));
  }

  /** Raises the food or drink to the mouth as it is used. */
  private void transformEatFirstPerson(MatrixStack matrix, float partialTicks, HandSide side, ItemStack stack) {
    float used = this.mc.player.getItemInUseCount() - partialTicks + 1.0F;
    float raised = 1.0F - MathHelper.clamp(used / stack.getUseDuration(), 0.0F, 1.0F);
    int direction = side == HandSide.RIGHT ? 1 : -1;
    matrix.translate(direction * -0.3F * raised, 0.2F * raised, 0.0D);
  }

  public void renderItemSide(LivingEntity entity, ItemStack stack, TransformType transform, boolean leftHanded,
      MatrixStack matrix, IRenderTypeBuffer buffer, int combinedLight) {
    if (!stack.isEmpty()) {
      Recorder.draw("held " + stack.getItem() + " " + transform + " " + matrix.getLast().getMatrix());
    }
  }
}

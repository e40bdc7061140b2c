/*
 * Block picking here hits only a flat floor at height zero or the world's ceiling, while Minecraft
 * ray-traces the world's blocks and widens reach in creative. Any entity becomes pointedEntity
 * here, but Minecraft sets it only for living entities and item frames. The field of view skips
 * Minecraft's water and death adjustments.
 */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;

/**
 * Minecraft stand-in: finds what the crosshair points at, keeps the camera, and draws the world's
 * other players and the held items.
 */
public class GameRenderer {

  private final Minecraft mc;
  private final ActiveRenderInfo activeRender = new ActiveRenderInfo();
  private final FirstPersonRenderer itemRenderer;
  private float fovModifierHand = 1.0F;
  private float fovModifierHandPrev = 1.0F;
  private double lastFov;

  public GameRenderer(Minecraft mc) {
    this.mc = mc;
    this.itemRenderer = new FirstPersonRenderer(mc);
  }

  public void tick() {
    this.fovModifierHandPrev = this.fovModifierHand;
    this.fovModifierHand += (this.mc.player.getFovModifier() - this.fovModifierHand) * 0.5F;
    this.fovModifierHand = net.minecraft.util.math.MathHelper.clamp(this.fovModifierHand, 0.1F, 1.5F);
    this.activeRender.interpolateHeight();
    this.itemRenderer.tick();
  }

  /** Entities are hit up to 3 blocks from the eye, their boxes grown by their border; the ground or the ceiling up to 4.5. */
  public void getMouseOver(float partialTicks) {
    Entity viewer = this.mc.player;
    Vector3d eye = viewer.getEyePosition(partialTicks);
    Vector3d look = viewer.getLook(partialTicks);
    this.mc.pointedEntity = null;
    this.mc.objectMouseOver = null;
    double closest = 3.0D;
    for (Entity entity : this.mc.world.getEntities()) {
      if (entity == viewer) {
        continue;
      }
      AxisAlignedBB box = entity.getBoundingBox().grow(entity.getCollisionBorderSize());
      Vector3d hit = box.rayTrace(eye, eye.add(look.x * 3.0D, look.y * 3.0D, look.z * 3.0D)).orElse(null);
      if (hit != null && eye.distanceTo(hit) <= closest) {
        closest = eye.distanceTo(hit);
        this.mc.pointedEntity = entity;
        this.mc.objectMouseOver = new EntityRayTraceResult(entity, hit);
      }
    }
    if (this.mc.objectMouseOver == null) {
      double plane = look.y < 0 ? 0.0D : this.mc.world.getCeiling();
      double distance = look.y == 0 ? Double.MAX_VALUE : (plane - eye.y) / look.y;
      Vector3d hit = eye.add(look.x * distance, look.y * distance, look.z * distance);
      this.mc.objectMouseOver = new BlockRayTraceResult(hit, distance > 4.5D);
    }
  }

  /** The field of view of this frame, in degrees. */
  private double getFOVModifier(ActiveRenderInfo activeRenderInfoIn, float partialTicks, boolean useFOVSetting) {
    double fov = 70.0D;
    if (useFOVSetting) {
      fov = this.mc.gameSettings.fov
          * net.minecraft.util.math.MathHelper.lerp(partialTicks, this.fovModifierHandPrev, this.fovModifierHand);
    }
    return fov;
  }

  public double getLastFov() {
    return this.lastFov;
  }

  public void renderWorld(float partialTicks, MatrixStack matrixStack) {
    this.activeRender.update(this.mc.player, partialTicks);
    this.lastFov = this.getFOVModifier(this.activeRender, partialTicks, true);
    Vector3d camera = this.activeRender.getProjectedView();
    for (Entity entity : this.mc.world.getEntities()) {
      if (entity != this.mc.player) {
        this.mc.getRenderManager().renderEntityStatic(entity, entity.getPosX() - camera.x, entity.getPosY() - camera.y,
            entity.getPosZ() - camera.z, entity.rotationYaw, partialTicks, matrixStack, null, 0xF000F0);
      }
    }
    this.itemRenderer.renderItemInFirstPerson(partialTicks, new MatrixStack(), null, this.mc.player, 0xF000F0);
  }

  public ActiveRenderInfo getActiveRenderInfo() {
    return this.activeRender;
  }

  public FirstPersonRenderer getFirstPersonRenderer() {
    return this.itemRenderer;
  }
}

package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3f;

/**
 * Minecraft stand-in: knows the camera's orientation, taken from the entity it looks through.
 */
public class EntityRendererManager {

  private Quaternion cameraOrientation = new Quaternion(0, 0, 0, 1);

  public void cacheActiveRenderInfo(Entity viewer) {
    this.cameraOrientation = Vector3f.YP.rotationDegrees(-viewer.rotationYaw)
        .multiply(Vector3f.XP.rotationDegrees(viewer.rotationPitch));
  }

  public Quaternion getCameraOrientation() {
    return this.cameraOrientation;
  }
}

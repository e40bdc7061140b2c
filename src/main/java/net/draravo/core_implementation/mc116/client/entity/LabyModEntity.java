package net.draravo.core_implementation.mc116.client.entity;

import net.minecraft.entity.Pose;

/**
 * Entity members that the mod reaches through its entity mixin.
 */
public interface LabyModEntity {

  /**
   * Reached by casting an Entity, which the entity mixin makes implement this.
   */
  boolean isClearPose(Pose poseIn);
}

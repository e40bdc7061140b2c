/*
 * Replaces the camera's per-call eye-height update. When the animation permission and the
 * playerAnimation and oldSneaking settings are all on and the viewed entity has room to stand,
 * height is set straight to the target with no easing. Otherwise it eases toward the entity's eye
 * height. previousHeight always receives the height from before the call.
 */
package net.draravo.core.asm.version_116.client.renderer;

import net.draravo.api.permissions.Permissions;
import net.draravo.core_implementation.mc116.client.entity.LabyModEntity;
import net.draravo.main.LabyMod;
import net.draravo.utils.intave.IntaveUtils;
import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.entity.Entity;
import net.minecraft.entity.Pose;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(ActiveRenderInfo.class)
public class MixinActiveRenderInfo {

  @Shadow
  private Entity renderViewEntity;
  @Shadow
  private float previousHeight;
  @Shadow
  private float height;

  private boolean toggleSneak = false;

  /**
   * @reason height interpolator
   */
  @Overwrite
  public void interpolateHeight() {
    if (this.renderViewEntity != null) {
      this.previousHeight = this.height;
      float eyeHeight = this.renderViewEntity.getEyeHeight();

      if (Permissions.isAllowed(Permissions.Permission.ANIMATIONS)
          && LabyMod.getSettings().playerAnimation
          && LabyMod.getSettings().oldSneaking) {
        // The cast requires every render view entity reaching this point to implement
        // LabyModEntity. When there is no room to stand, the code falls back to the easing path.
        boolean canStandUp = ((LabyModEntity) this.renderViewEntity).isClearPose(Pose.STANDING);

        if (canStandUp) {
          // While crouching, 0.27 is added unless isReceived() reports true. Other poses add 0, so
          // height equals the eye height exactly.
          this.height = eyeHeight + (this.renderViewEntity.getPose() == Pose.CROUCHING
              ? IntaveUtils.getInstance().isReceived() ? 0 : 0.27F
              : 0.0F);
        } else {
          this.calculateNewerSneakHeight(eyeHeight);
        }
      } else {
        this.calculateNewerSneakHeight(eyeHeight);
      }
    }
  }

  private void calculateNewerSneakHeight(float eyeHeight) {
    // Closes half the remaining gap per call: height 1.62 toward eye 1.27 gives 1.445, then
    // 1.3575, and so on.
    this.height += (eyeHeight - this.height) * 0.5F;
  }
}

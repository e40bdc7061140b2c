/*
 * Changes Entity behaviour for the mod's old-style options. getCollisionBorderSize returns 0.1
 * only when classicPvP, oldRange and the RANGE permission all hold. getEyeHeight and getPosYEye
 * add 0.27 while crouching under one shared condition: the ANIMATIONS permission, playerAnimation,
 * oldSneaking and the isReceived() check. When that check fails but the others hold, and the
 * instance's server-type check is false, modifyPitch lowers the pitch used by
 * getVectorForRotation. It aims from the lowered crouching eye at the block under the crosshair.
 */
package net.draravo.core.asm.version_116.entity;

import net.draravo.api.permissions.Permissions;
import net.draravo.core_implementation.mc116.client.entity.LabyModEntity;
import net.draravo.main.LabyMod;
import net.draravo.utils.intave.IntaveUtils;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.Pose;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(Entity.class)
public abstract class MixinEntity implements LabyModEntity {

    @Shadow public float rotationYaw;

    @Shadow public float rotationPitch;

    @Shadow protected boolean onGround;

    @Shadow public double prevPosX;
    @Shadow public double prevPosY;
    @Shadow public double prevPosZ;

    @Shadow private float eyeHeight;

    @Shadow private Vector3d positionVec;

    @Shadow public abstract double getPosX();

    @Shadow protected abstract boolean isPoseClear(Pose pose);

    @Shadow public abstract Vector3d getEyePosition(float partialTicks);

    @Shadow public abstract boolean isSneaking();

    @Shadow public abstract Pose getPose();

    @Shadow public abstract void move(MoverType typeIn, Vector3d pos);

    @Overwrite
    public float getCollisionBorderSize() {
        // The permission is asked only when both settings are on, and the result is 0 whenever any
        // of the three is false.
        return LabyMod.getSettings().classicPvP && LabyMod.getSettings().oldRange
            ?
            Permissions.isAllowed(Permissions.Permission.RANGE) ? 0.1F : 0.0F
            :
            0.0F;
    }

    @Overwrite
    public final float getEyeHeight() {
        if(
                Permissions.isAllowed(Permissions.Permission.ANIMATIONS) &&
                        LabyMod.getSettings().playerAnimation &&
                        LabyMod.getSettings().oldSneaking &&
                        IntaveUtils.getInstance().isReceived() &&
                        getPose() == Pose.CROUCHING
        ) {
            // getPosYEye repeats this exact condition and offset. Changing one without the other
            // would make the eye height and the eye position disagree.
            return this.eyeHeight + 0.27F;
        } else {
            return this.eyeHeight;
        }
    }

    @Overwrite
    public double getPosYEye() {
        return this.positionVec.y + (double)this.eyeHeight + (
                Permissions.isAllowed(Permissions.Permission.ANIMATIONS) &&
                        LabyMod.getSettings().playerAnimation &&
                        LabyMod.getSettings().oldSneaking &&
                        IntaveUtils.getInstance().isReceived() &&
                        getPose() == Pose.CROUCHING
                ? 0.27F : 0.0F
        );
    }

    @Override
    public boolean isClearPose(Pose poseIn) {
        return isPoseClear(poseIn);
    }

    /**
     * Local index 1 is the first parameter of getVectorForRotation, the pitch.
     */
    @ModifyVariable(method = "getVectorForRotation", at = @At("HEAD"), index = 1)
    private float modifyPitch(float pitch) {
        if(
                Permissions.isAllowed(Permissions.Permission.ANIMATIONS) &&
                        LabyMod.getSettings().playerAnimation &&
                        LabyMod.getSettings().oldSneaking &&
                        IntaveUtils.getInstance().isReceived()
        ) {
            // Here getEyeHeight already raises the crouching eye, so no correction is applied.
            return pitch;
        } else if(
                !(LabyMod.getInstance().isHypixel()) &&
                        Permissions.isAllowed(Permissions.Permission.ANIMATIONS) &&
                        LabyMod.getSettings().playerAnimation &&
                        LabyMod.getSettings().oldSneaking
        ) {
            Vector3d eyePosition = getEyePosition(LabyMod.getInstance().getPartialTicks());
            RayTraceResult objectMouseOver = Minecraft.getInstance().objectMouseOver;
            // The correction needs a block hit to measure the distance. Entity hits, misses and a
            // null result leave the pitch unchanged.
            if(objectMouseOver != null && objectMouseOver.getType() == RayTraceResult.Type.BLOCK) {
                double targetDistance = eyePosition.distanceTo(objectMouseOver.getHitVec());
                // Uses the entity's rotationPitch field rather than the incoming argument, with a
                // height close to the 0.27 eye offset used elsewhere.
                float pitchOffset = (float)calculateSneakLookPositionDifference(this.rotationPitch, 0.26999998F, (float)targetDistance);

                boolean canStandUp = isClearPose(Pose.STANDING);

                // The offset applies only while crouching with room to stand.
                if(canStandUp && getPose() == Pose.CROUCHING) {
                    return pitch - pitchOffset;
                }
            }
        }
        return pitch;
    }

    /**
     * Calculates the pitch difference between looking at a target from the standing
     * eye position and from the lowered sneaking eye position, using the law of cosines.
     *
     * @param offsetDegree the current pitch
     * @param totalHeight the height difference between both eye positions
     * @param distance the distance to the target
     * @return the degree of the rotation difference.
     */
    private double calculateSneakLookPositionDifference(float offsetDegree, float totalHeight, float distance) {
        // A level pitch of 0 becomes 90 degrees, the angle between the vertical side a and the
        // line of sight b. For example, pitch 0 with a 0.27 and b 2 gives c ≈ 2.018 and gamma ≈
        // 82.3 degrees, so the result is about 360 - 352.3 = 7.7. That matches atan(0.27 / 2).
        offsetDegree = 90 + offsetDegree; // translate to our coordinate system

        float a = totalHeight; // side between both eye positions
        float b = distance; // side from the standing eye position to the target
        float c; // side from the sneaking eye position to the target

        float beta = (float)Math.toRadians(offsetDegree);

        // Law of cosines: c is the side opposite beta.
        c = (float)Math.sqrt(Math.pow(a, 2) + Math.pow(b, 2) - (2 * a * b * Math.cos(beta)));

        // Law of cosines again, solved for gamma, the angle at the sneaking eye between a and c.
        float gamma = (float)Math.acos((Math.pow(a, 2) + Math.pow(c, 2) - Math.pow(b, 2)) / (2 * a * c));

        float angle = (float)(Math.toRadians(offsetDegree + 180) + gamma);

        return 360 - Math.toDegrees(angle);
    }

}

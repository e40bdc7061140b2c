package net.draravo.utils;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.HandSide;

public class PlayerUtils {

    /**
     * Sneak heights as constant values; 1.54 for the older movement style, 1.27 for the newer one.
     */
    public static final float SNEAK_HEIGHT_1_7 = 1.54F;
    public static final float SNEAK_HEIGHT_1_16 = 1.27F;
    private static float pitchOffset = 0.0F;
    /**
     * Initialised at class load, so sending is also blocked for the first 5 seconds after load.
     */
    private static long lastServerSwitchTime = System.currentTimeMillis();

    /**
     * @param livingEntity the living entity to get the item for
     * @return the item stack held in the right hand
     */
    public static ItemStack getRightItemStack(LivingEntity livingEntity) {
        // Resolves the right hand from handedness: for a right-handed entity it is the main hand,
        // otherwise the off hand.
        return livingEntity.getPrimaryHand() == HandSide.RIGHT ? livingEntity.getHeldItemMainhand() : livingEntity.getHeldItemOffhand();
    }

    /**
     * @param livingEntity the living entity to get the item for
     * @return the item stack held in the left hand
     */
    public static ItemStack getLeftItemStack(LivingEntity livingEntity) {
        return livingEntity.getPrimaryHand() == HandSide.LEFT ? livingEntity.getHeldItemMainhand() : livingEntity.getHeldItemOffhand();
    }

    /**
     * @return the pitch offset, currently always 0
     */
    public static float getPitchOffset() {
        // Always returns 0 regardless of setPitchOffset.
        return 0.0F;
    }

    /**
     * Sets the default pitch rotation for the current player
     *
     * @param pitchOffset new default pitch-rotation for the current player
     */
    public static void setPitchOffset(float pitchOffset) {
        PlayerUtils.pitchOffset = pitchOffset;
    }

    /**
     * @return true if it is allowed for the client to send data on the server connection.
     */
    public static boolean canSendPayload() {
        // Sending is blocked for 5000 ms after a server switch; with a switch at t=10000, sending
        // is allowed from t=15000.
        return lastServerSwitchTime + 5000L <= System.currentTimeMillis();
    }

    /**
     * @return the last time the player switched the server
     */
    public static long getLastServerSwitchTime() {
        return lastServerSwitchTime;
    }

    /**
     * Sets the last time the player switched the server
     *
     * @param lastServerSwitchTime time in millis when the player switched the server
     */
    public static void setLastServerSwitchTime(long lastServerSwitchTime) {
        PlayerUtils.lastServerSwitchTime = lastServerSwitchTime;
    }
}

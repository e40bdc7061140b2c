package net.draravo.user.util;

import java.util.Map;

import net.draravo.user.cosmetic.util.CosmeticData;
import net.draravo.user.group.LabyGroup;

/**
 * A callback interface for a service which is used for resolving user data like
 * cosmetics and the group.
 */
public interface UserResolvedCallback {

    /**
     * The callback method for receiving the resolved cosmetic data as a map.
     *
     * @param cosmetics the fetched cosmetic data
     */
    void resolvedCosmetics(Map<Integer, CosmeticData> cosmetics);

    /**
     * Called when the group of the user profile is resolved.
     *
     * @param group the resolved group
     */
    void resolvedGroup(LabyGroup group);

    /**
     * Called when the resolve process is complete.
     */
    void complete();

    /**
     * Called when it is resolved whether the user has the daily
     * flat emote available.
     *
     * @param hasDailyEmoteAvailable Whether daily free emote is available
     */
    void resolvedDailyEmoteFlat(boolean hasDailyEmoteAvailable);

}

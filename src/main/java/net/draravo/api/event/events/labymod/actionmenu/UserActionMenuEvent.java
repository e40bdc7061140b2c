package net.draravo.api.event.events.labymod.actionmenu;

import java.util.List;

import net.draravo.api.event.Event;
import net.draravo.user.User;
import net.draravo.user.util.UserActionEntry;
import net.minecraft.client.network.play.NetworkPlayerInfo;
import net.minecraft.entity.player.PlayerEntity;

/**
 * Event will be called when a user opens the laby action menu.
 *
 * <br>
 * Called when: User opens the laby action menu
 */
public class UserActionMenuEvent implements Event {
    private final User user;
    private final PlayerEntity entityPlayer;
    private final NetworkPlayerInfo networkPlayerInfo;
    /**
     * The same list object passed in is stored and returned, so listeners add or remove menu
     * entries by changing it directly.
     */
    private final List<UserActionEntry> entries;

    /**
     * The menu may come from a player entity or from a tab-list entry, so either of those two
     * arguments may not be set.
     */
    public UserActionMenuEvent(User user, PlayerEntity entityPlayer, NetworkPlayerInfo networkPlayerInfo, final List<UserActionEntry> entries) {
        this.user = user;
        this.entityPlayer = entityPlayer;
        this.networkPlayerInfo = networkPlayerInfo;
        this.entries = entries;
    }

    /**
     * Get the {@link User} of the {@link NetworkPlayerInfo} or {@link PlayerEntity}.
     *
     * @return the user
     */
    public User getUser() {
        return this.user;
    }

    /**
     * Get the {@link PlayerEntity}.
     *
     * @return the entityPlayer
     */
    public PlayerEntity getEntityPlayer() {
        return this.entityPlayer;
    }

    /**
     * Get the {@link NetworkPlayerInfo}.
     *
     * @return the networkPlayerInfo
     */
    public NetworkPlayerInfo getNetworkPlayerInfo() {
        return this.networkPlayerInfo;
    }

    /**
     * Get the {@link UserActionEntry} list of the action menu.
     *
     * @return the entries
     */
    public List<UserActionEntry> getEntries() {
        // The list is returned as-is, so changes made through it are what the menu ends up
        // showing.
        return this.entries;
    }
}

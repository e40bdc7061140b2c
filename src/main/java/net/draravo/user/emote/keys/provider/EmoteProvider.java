package net.draravo.user.emote.keys.provider;

import net.draravo.user.emote.keys.PoseAtTime;

/**
 * Provides iteration based methods to provide poses
 * for an emote.
 */
public abstract class EmoteProvider {

    /**
     * Returns whether the given body pose has next.
     * This will return true if there is a pose
     * available.
     *
     * @param bodyPart given body pose
     * @return if there is a pose to return
     */
    public abstract boolean hasNext(int bodyPart);

    /**
     * Whether the provider process is currently waiting on something.
     *
     * @return if the provider is waiting on something
     */
    public abstract boolean isWaiting();

    /**
     * Returns the next {@link PoseAtTime} for the given body pose.
     *
     * @param bodyPart given body pose
     * @return next pose at time
     */
    public abstract PoseAtTime next(int bodyPart);

    /**
     * Clears the given provider.
     */
    public abstract void clear();
}

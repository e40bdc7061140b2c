package net.draravo.user.emote.keys.provider;

import net.draravo.user.emote.keys.EmoteKeyFrame;

/**
 * A stored emote: its keyframes in time order.
 */
public class KeyFrameStorage {

    private EmoteKeyFrame[] keyframes;

    /**
     * The array is kept as passed; keeping its time order is up to the caller.
     */
    public KeyFrameStorage(EmoteKeyFrame[] keyframes) {
        this.keyframes = keyframes;
    }

    public EmoteKeyFrame[] getKeyframes() {
        return this.keyframes;
    }
}

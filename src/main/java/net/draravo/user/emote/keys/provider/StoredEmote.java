/*
 * Turns the keyframes of a KeyFrameStorage into seven per-body-part queues of PoseAtTime, all
 * built in the constructor and handed out one at a time through hasNext and next. Each queue is a
 * one-way cursor that next and clear advance and nothing rewinds, so a StoredEmote plays its poses
 * only once.
 */
package net.draravo.user.emote.keys.provider;

import java.util.Iterator;

import net.draravo.user.emote.keys.EmoteKeyFrame;
import net.draravo.user.emote.keys.EmotePose;
import net.draravo.user.emote.keys.PoseAtTime;

/**
 * Provides a stored emote based on the given keyframes within
 * the constructor.
 */
public class StoredEmote extends EmoteProvider {

    /**
     * One cursor for each body part id 0 to 6; any other id passed to hasNext or next falls
     * outside this array and throws.
     */
    private Iterator<PoseAtTime>[] iterator = new Iterator[7];

    public StoredEmote(KeyFrameStorage keyframeStorage) {
        EmoteKeyFrame[] keyframes = keyframeStorage.getKeyframes();

        // Two passes per body part: the first counts matching poses so the array is sized exactly,
        // the second fills it in keyframe order, then pose order within each keyframe.
        for (int id = 0; id < 7; id++) {
            int keyframeCount = 0;

            for (EmoteKeyFrame keyframe : keyframes) {
                for (EmotePose subPose : keyframe.getEmotePoses()) {
                    if (subPose.getBodyPart() == id) {
                        keyframeCount++;
                    }
                }
            }

            PoseAtTime[] posesAtTime = new PoseAtTime[keyframeCount];

            int index = 0;
            for (EmoteKeyFrame keyframe : keyframes) {
                for (EmotePose pose : keyframe.getEmotePoses()) {
                    if (pose.getBodyPart() == id) {
                        posesAtTime[index++] =
                                new PoseAtTime(pose, keyframe.getOffset(), true);
                    }
                }
            }

            // keyframeCount changes in the loop above, so it is copied into an effectively final
            // local that the anonymous iterator can capture.
            int poseCount = keyframeCount;
            this.iterator[id] = new Iterator<PoseAtTime>() {

                private int currentIndex = 0;

                public boolean hasNext() {
                    return this.currentIndex < poseCount &&
                            posesAtTime[this.currentIndex] != null;
                }

                // Does no bounds check, so callers must test hasNext first, as clear does.
                public PoseAtTime next() {
                    return posesAtTime[this.currentIndex++];
                }

                public void remove() {
                    throw new UnsupportedOperationException();
                }
            };
        }
    }

    @Override
    public boolean hasNext(int bodyPart) {
        return this.iterator[bodyPart].hasNext();
    }

    @Override
    public PoseAtTime next(int bodyPart) {
        return this.iterator[bodyPart].next();
    }

    @Override
    public boolean isWaiting() {
        // Every pose is built up front, so there is nothing to wait for.
        return false;
    }

    @Override
    public void clear() {
        // Drains each cursor to its end, so hasNext is false for every body part afterwards.
        for (int i = 0; i < this.iterator.length; i++) {
            while (this.hasNext(i)) {
                this.next(i);
            }
        }
    }

    /**
     * Returns the live array, so advancing these iterators moves the same cursors that hasNext and
     * next use.
     */
    public Iterator<PoseAtTime>[] getIterator() {
        return this.iterator;
    }
}

package net.draravo.user.emote.keys;

/**
 * The poses that an emote reaches at its offset (milliseconds from its start).
 */
public class EmoteKeyFrame {

  private long offset;
  private EmotePose[] emotePoses;

  /**
   * Keeps the passed array itself, so later changes to it show in getEmotePoses.
   */
  public EmoteKeyFrame(long offset, EmotePose[] emotePoses) {
    this.offset = offset;
    this.emotePoses = emotePoses;
  }

  public long getOffset() {
    return this.offset;
  }

  public EmotePose[] getEmotePoses() {
    return this.emotePoses;
  }
}

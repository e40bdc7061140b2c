package net.draravo.user.emote.keys;

/**
 * A body part's pose and when it is reached; interpolated poses are eased into.
 */
public class PoseAtTime {

  private final EmotePose pose;
  private final long offset;
  private final boolean interpolate;

  /**
   * All three fields are final; a pose at a time never changes once made.
   */
  public PoseAtTime(EmotePose pose, long offset, boolean interpolate) {
    this.pose = pose;
    this.offset = offset;
    this.interpolate = interpolate;
  }
}

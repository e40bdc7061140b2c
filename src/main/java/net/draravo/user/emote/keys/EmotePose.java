package net.draravo.user.emote.keys;

/**
 * The rotation of one body part (0 to 6) in a keyframe.
 */
public class EmotePose {

  private int bodyPart;
  private float x;
  private float y;
  private float z;

  /**
   * x, y and z are stored as passed; the body part number is not checked.
   */
  public EmotePose(int bodyPart, float x, float y, float z) {
    this.bodyPart = bodyPart;
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public int getBodyPart() {
    return this.bodyPart;
  }
}

package net.minecraft.util.math.vector;

/**
 * Minecraft stand-in: a rotation as a unit quaternion.
 */
public class Quaternion {

  private final float x;
  private final float y;
  private final float z;
  private final float w;

  public Quaternion(float x, float y, float z, float w) {
    this.x = x;
    this.y = y;
    this.z = z;
    this.w = w;
  }

  public Quaternion(Vector3f axis, float angle, boolean degrees) {
    float half = (degrees ? (float) Math.toRadians(angle) : angle) / 2.0F;
    float sin = (float) Math.sin(half);
    this.x = axis.getX() * sin;
    this.y = axis.getY() * sin;
    this.z = axis.getZ() * sin;
    this.w = (float) Math.cos(half);
  }

  /** this * other: the other rotation applied first. */
  public Quaternion multiply(Quaternion o) {
    // Returns a new product and leaves this unchanged; Minecraft's multiply returns nothing and
    // changes this quaternion in place.
    return new Quaternion(
        this.w * o.x + this.x * o.w + this.y * o.z - this.z * o.y,
        this.w * o.y - this.x * o.z + this.y * o.w + this.z * o.x,
        this.w * o.z + this.x * o.y - this.y * o.x + this.z * o.w,
        this.w * o.w - this.x * o.x - this.y * o.y - this.z * o.z);
  }

  public float getX() {
    return this.x;
  }

  public float getY() {
    return this.y;
  }

  public float getZ() {
    return this.z;
  }

  public float getW() {
    return this.w;
  }
}

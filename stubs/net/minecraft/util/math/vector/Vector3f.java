package net.minecraft.util.math.vector;

/**
 * Minecraft stand-in: a float vector; the unit axes give rotations about themselves.
 */
public class Vector3f {

  public static final Vector3f XP = new Vector3f(1.0F, 0.0F, 0.0F);
  public static final Vector3f XN = new Vector3f(-1.0F, 0.0F, 0.0F);
  public static final Vector3f YP = new Vector3f(0.0F, 1.0F, 0.0F);
  public static final Vector3f YN = new Vector3f(0.0F, -1.0F, 0.0F);
  public static final Vector3f ZP = new Vector3f(0.0F, 0.0F, 1.0F);
  public static final Vector3f ZN = new Vector3f(0.0F, 0.0F, -1.0F);

  private final float x;
  private final float y;
  private final float z;

  public Vector3f(float x, float y, float z) {
    this.x = x;
    this.y = y;
    this.z = z;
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

  public Quaternion rotationDegrees(float angle) {
    return new Quaternion(this, angle, true);
  }

  public Quaternion rotation(float angle) {
    return new Quaternion(this, angle, false);
  }
}

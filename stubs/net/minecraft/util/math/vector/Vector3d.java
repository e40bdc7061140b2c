package net.minecraft.util.math.vector;

/**
 * Minecraft stand-in: a double vector.
 */
public class Vector3d {

  public static final Vector3d ZERO = new Vector3d(0, 0, 0);

  public final double x;
  public final double y;
  public final double z;

  public Vector3d(double x, double y, double z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public Vector3d add(double x, double y, double z) {
    return new Vector3d(this.x + x, this.y + y, this.z + z);
  }

  public Vector3d scale(double factor) {
    return new Vector3d(this.x * factor, this.y * factor, this.z * factor);
  }

  public double distanceTo(Vector3d other) {
    return Math.sqrt((this.x - other.x) * (this.x - other.x) + (this.y - other.y) * (this.y - other.y)
        + (this.z - other.z) * (this.z - other.z));
  }

  @Override
  public String toString() {
    return "(" + this.x + ", " + this.y + ", " + this.z + ")";
  }
}

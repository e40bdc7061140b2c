package net.minecraft.util.math.vector;

/**
 * Minecraft stand-in: a 4x4 transform, row-major, applied to column vectors.
 */
public class Matrix4f {

  final float[] m = new float[16];

  public Matrix4f() {
    // Starts as the identity here; Minecraft's no-argument Matrix4f starts all zero, so callers
    // there call setIdentity.
    this.setIdentity();
  }

  public Matrix4f(Matrix4f other) {
    System.arraycopy(other.m, 0, this.m, 0, 16);
  }

  public Matrix4f(Quaternion q) {
    float x = q.getX(), y = q.getY(), z = q.getZ(), w = q.getW();
    this.m[0] = 1 - 2 * (y * y + z * z);
    this.m[1] = 2 * (x * y - z * w);
    this.m[2] = 2 * (x * z + y * w);
    this.m[4] = 2 * (x * y + z * w);
    this.m[5] = 1 - 2 * (x * x + z * z);
    this.m[6] = 2 * (y * z - x * w);
    this.m[8] = 2 * (x * z - y * w);
    this.m[9] = 2 * (y * z + x * w);
    this.m[10] = 1 - 2 * (x * x + y * y);
    this.m[15] = 1;
  }

  public static Matrix4f makeTranslate(float x, float y, float z) {
    Matrix4f matrix = new Matrix4f();
    matrix.m[3] = x;
    matrix.m[7] = y;
    matrix.m[11] = z;
    return matrix;
  }

  public static Matrix4f makeScale(float x, float y, float z) {
    Matrix4f matrix = new Matrix4f();
    matrix.m[0] = x;
    matrix.m[5] = y;
    matrix.m[10] = z;
    return matrix;
  }

  public void setIdentity() {
    java.util.Arrays.fill(this.m, 0);
    this.m[0] = this.m[5] = this.m[10] = this.m[15] = 1;
  }

  /** this = this * other */
  public void mul(Matrix4f other) {
    float[] result = new float[16];
    for (int row = 0; row < 4; row++) {
      for (int col = 0; col < 4; col++) {
        for (int k = 0; k < 4; k++) {
          result[row * 4 + col] += this.m[row * 4 + k] * other.m[k * 4 + col];
        }
      }
    }
    System.arraycopy(result, 0, this.m, 0, 16);
  }

  public void mul(Quaternion rotation) {
    this.mul(new Matrix4f(rotation));
  }

  /** The point (x, y, z) transformed: {x, y, z}. */
  public float[] transform(float x, float y, float z) {
    return new float[]{
        this.m[0] * x + this.m[1] * y + this.m[2] * z + this.m[3],
        this.m[4] * x + this.m[5] * y + this.m[6] * z + this.m[7],
        this.m[8] * x + this.m[9] * y + this.m[10] * z + this.m[11]};
  }

  @Override
  public String toString() {
    // Minecraft prints unrounded rows on separate lines; this prints them rounded to three
    // decimals on one line.
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < 16; i++) {
      text.append(i % 4 == 0 ? (i == 0 ? "[" : "; ") : " ").append(Math.round(this.m[i] * 1000) / 1000.0F);
    }
    return text.append("]").toString();
  }
}

package net.minecraft.util.math;

import java.util.Optional;
import net.minecraft.util.math.vector.Vector3d;

/**
 * Minecraft stand-in: a box in the world.
 */
public class AxisAlignedBB {

  public final double minX, minY, minZ, maxX, maxY, maxZ;

  public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
    this.minX = Math.min(x1, x2);
    this.minY = Math.min(y1, y2);
    this.minZ = Math.min(z1, z2);
    this.maxX = Math.max(x1, x2);
    this.maxY = Math.max(y1, y2);
    this.maxZ = Math.max(z1, z2);
  }

  public AxisAlignedBB grow(double value) {
    return new AxisAlignedBB(this.minX - value, this.minY - value, this.minZ - value, this.maxX + value,
        this.maxY + value, this.maxZ + value);
  }

  /** Where the segment from start to end first enters the box. */
  public Optional<Vector3d> rayTrace(Vector3d start, Vector3d end) {
    double enter = 0.0D;
    double leave = 1.0D;
    double[] from = {start.x, start.y, start.z};
    double[] delta = {end.x - start.x, end.y - start.y, end.z - start.z};
    double[] min = {this.minX, this.minY, this.minZ};
    double[] max = {this.maxX, this.maxY, this.maxZ};
    for (int axis = 0; axis < 3; axis++) {
      if (delta[axis] == 0) {
        if (from[axis] < min[axis] || from[axis] > max[axis]) {
          return Optional.empty();
        }
        continue;
      }
      double t1 = (min[axis] - from[axis]) / delta[axis];
      double t2 = (max[axis] - from[axis]) / delta[axis];
      enter = Math.max(enter, Math.min(t1, t2));
      leave = Math.min(leave, Math.max(t1, t2));
    }
    // A start inside the box gives the start itself here; Minecraft's rayTrace gives empty, as it
    // only counts faces entered after the start.
    return enter <= leave ? Optional.of(start.add(delta[0] * enter, delta[1] * enter, delta[2] * enter)) : Optional.empty();
  }
}

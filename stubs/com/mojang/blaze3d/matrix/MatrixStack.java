/*
 * Keeps one transform per level with no normal matrix, unlike Minecraft's entries, which also
 * carry one.
 */
package com.mojang.blaze3d.matrix;

import java.util.ArrayDeque;
import java.util.Deque;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Quaternion;

/**
 * Minecraft stand-in: a stack of transforms; push copies the top, pop drops it.
 */
public class MatrixStack {

  private final Deque<Entry> stack = new ArrayDeque<>();

  public MatrixStack() {
    this.stack.add(new Entry(new Matrix4f()));
  }

  public void translate(double x, double y, double z) {
    this.getLast().matrix.mul(Matrix4f.makeTranslate((float) x, (float) y, (float) z));
  }

  public void scale(float x, float y, float z) {
    this.getLast().matrix.mul(Matrix4f.makeScale(x, y, z));
  }

  public void rotate(Quaternion rotation) {
    this.getLast().matrix.mul(rotation);
  }

  public void push() {
    this.stack.addLast(new Entry(new Matrix4f(this.getLast().matrix)));
  }

  public void pop() {
    this.stack.removeLast();
  }

  public Entry getLast() {
    return this.stack.getLast();
  }

  public boolean clear() {
    return this.stack.size() == 1;
  }

  public static final class Entry {
    private final Matrix4f matrix;

    Entry(Matrix4f matrix) {
      this.matrix = matrix;
    }

    public Matrix4f getMatrix() {
      return this.matrix;
    }
  }
}

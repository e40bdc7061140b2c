/*
 * Callback that takes one value of type T and returns nothing.
 */
package net.draravo.utils;

public interface Consumer<T> {
  void accept(T t);
}

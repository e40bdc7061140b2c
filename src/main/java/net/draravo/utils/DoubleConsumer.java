/*
 * Callback taking two arguments of separate types and returning nothing.
 */
package net.draravo.utils;

public interface DoubleConsumer<T, U> {

	void accept(T object1, U object2);
	
}

package net.draravo.api.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An annotation that can be used for methods.
 * This annotation marks this method as a event listener.
 *
 * Rules for such methods:
 *  - Must have count of one parameter.
 *  - The parameter of the method must be a event instance.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Subscribe {

  /**
   * The priority of the method. This value represents the order position
   * of all subscribe method for a specific event type.
   * (Lowest value holds a higher priority, ascending order)
   */
  byte priority() default 0;

}

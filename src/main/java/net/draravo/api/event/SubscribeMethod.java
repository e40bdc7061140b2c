package net.draravo.api.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * This class represent a method that got loaded from a object instance annotated
 * with a {@link  Subscribe} annotation.
 *
 * This class set all requested parameter from the {@link Subscribe}-annotation,
 * and adds also the method-instance.
 *
 * After all parameter got set, this subscribe-method instance will be managed
 * in the {@link EventService}, that will invoke the method (only if the type of
 * incoming event is the same as in this class) on incoming event.
 */
public class SubscribeMethod {

  /**
   * The object instance that contains the annotated {@link Subscribe} method.
   */
  private final Object owner;

  /**
   * The priority of this method
   */
  private final byte priority;

  /**
   * The method that should be invoked on incoming event.
   */
  private final Method method;

  /**
   * The event-type that has been used as parameter of the method.
   * The incoming event in the {@link EventService#fireEvent(Event)} will be
   * compared on this value.
   *
   * Checked with {@link Object#equals(Object)}.
   */
  private final Class<?> eventType;

  /**
   * Stores the listener, its priority, the method and its parameter type for later dispatch.
   */
  public SubscribeMethod(Object owner, byte priority, Method method, Class<?> eventType) {
    this.owner = owner;
    this.priority = priority;
    this.method = method;
    this.eventType = eventType;
    // Private methods, and methods of classes that are not public, are invoked too.
    this.method.setAccessible(true);
  }

  /**
   * Returns the object instance that contains a (target) method
   * annotated with a {@link Subscribe} annotation.
   * @return The object instance annotated with {@link Subscribe}.
   */
  public Object getOwner() {
    return this.owner;
  }

  /**
   * A number that holds the priority of this method.
   * The lower this value, the earlier this method will be executed in the
   * {@link EventService}.
   * @return Priority of this method as byte.
   */
  public byte getPriority() {
    return this.priority;
  }

  /**
   * Returns the target and wanted method instance as {@link Method}.
   * This instance is the annotated-{@link Subscribe}-method of the incoming
   * object instance in the constructor.
   * @return The {@link Method} instance that has a {@link Subscribe} annotation.
   */
  public Method getMethod() {
    return this.method;
  }

  /**
   * Returns a the class-type of the used parameter from the
   * target annotated-{@link Subscribe}-method.
   * @return Class-type of the parameter.
   */
  public Class<?> getEventType() {
    return this.eventType;
  }

  /**
   * Method to invoke the target method instance on the {@link #owner}
   * with the {@link Event} instance passed in a {@link EventService#fireEvent(Event)} method.
   * @param event The incoming object instance to pass in the target-method as parameter.
   * @return The return value of the invoked method.
   * @throws EventInvokeException Redirected exception, thrown when the method cannot
   * get invoked.
   */
  public Object invoke(Event event) {
    try {
      return this.method.invoke(this.owner, event);
    } catch (IllegalAccessException | InvocationTargetException exception) {
      // Wraps both access and listener exceptions; the listener's own exception is the cause's
      // cause.
      throw new EventInvokeException(exception);
    }
  }

}

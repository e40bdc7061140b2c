package net.draravo.api.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.draravo.support.util.Debug;

/**
 * This service represents the API service of events.
 */
public class EventService {

  /**
   * Single instance of this service. See {@link #getInstance()} to
   * get this class instance.
   */
  private final static EventService instance = new EventService();

  /**
   * List that contains none or many {@link SubscribeMethod} instances.
   * This list will be used to invoked and called while a specific
   * event got triggered.
   */
  private volatile List<SubscribeMethod> subscribeMethods;

  private EventService() {
    this.subscribeMethods = Collections.synchronizedList(new ArrayList<>());
  }

  /**
   * Returns the only instance of this event service.
   * @return The single instance of this event service.
   */
  public static EventService getInstance() {
    return instance;
  }

  /**
   * Method that trigger all methods that have been subscribed for
   * that specific event.
   * @param event The event that should be triggered.
   * @param <E> Any datatype that extends from {@link Event}.
   */
  public <E extends Event> void fireEvent(E event) {
    // A null event is rejected up front rather than silently ignored.
    if (event == null) {
      throw new NullPointerException("The event which should be fired is null!");
    }

    // This only wraps the current list; registration swaps in a new list rather than mutating,
    // so the loop sees a stable snapshot.
    List<SubscribeMethod> subscribeMethods = Collections.synchronizedList(this.subscribeMethods);

    for (SubscribeMethod subscribeMethod : subscribeMethods) {
      // Matching is by exact class, so listeners for a supertype or interface are not called for
      // subclasses.
      if (subscribeMethod.getEventType().equals(event.getClass())) {
        try {
          subscribeMethod.invoke(event);
        } catch (Exception exception) {
          // A failing listener is logged with the exception it threw; later listeners still run.
          Throwable cause = exception.getCause() instanceof InvocationTargetException ? exception.getCause().getCause() : exception;
          Debug.log(Debug.EnumDebugMode.GENERAL, "Listener " + subscribeMethod.getMethod() + " failed: " + cause);
        }
      }
    }
  }

  /**
   * Method to register a new listener. If the provided object instance
   * has a method annotated with {@link Subscribe}, also if this method
   * has the right parameter count and the parameter is a event instance,
   * the method will be added to the {@link #subscribeMethods}-collection.
   * @param listener The object instance that contains a method annotated
   *                 with {@link Subscribe}.
   */
  public void registerListener(Object listener) {
    this.registerSubscribeMethod(listener);
  }

  /**
   * If the incoming listener has a method with a {@link Subscribe} annotation
   * this method will be added to the {@link #subscribeMethods} collection and
   * will from then on respond to incoming events.
   * @param listener The object instance that contains a method annotated
   *                 with {@link Subscribe}.
   */
  private synchronized void registerSubscribeMethod(Object listener) {
    // Only methods declared on the listener's own class are scanned; inherited ones are ignored.
    for (Method method : listener.getClass().getDeclaredMethods()) {
      if (!method.isAnnotationPresent(Subscribe.class)) {
        continue;
      }

      int parameterCount = method.getParameterCount();

      if (parameterCount != 1) {
        if (parameterCount == 0) {
          Debug.log(Debug.EnumDebugMode.API, "The subscribed method has no parameter.");
        } else if (parameterCount > 1) {
          Debug.log(Debug.EnumDebugMode.API, "The subscribed method has too many parameters!");
        }
        continue;
      }

      Class<?> eventType = method.getParameterTypes()[0];

      if (!Event.class.isAssignableFrom(eventType)) {
        Debug.log(Debug.EnumDebugMode.API, "The specified parameter is not an event!");
        continue;
      }

      Subscribe subscribe = method.getAnnotation(Subscribe.class);

      if (this.subscribeMethods != null) {
        // Copy-on-write: build a new list, add and sort, then publish it, so a concurrent
        // fireEvent never sees a half-sorted list.
        List<SubscribeMethod> subscribeMethods = Collections.synchronizedList(new ArrayList<>(this.subscribeMethods));

        subscribeMethods.add(new SubscribeMethod(listener, subscribe.priority(), method, eventType));
        // Ascending priority, so priority -5 runs before 0; the sort is stable, so equal
        // priorities keep registration order.
        subscribeMethods.sort(Comparator.comparingInt(SubscribeMethod::getPriority));

        this.subscribeMethods = subscribeMethods;
      }
    }
  }

}

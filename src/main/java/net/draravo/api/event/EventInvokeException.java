package net.draravo.api.event;

/**
 * An exception that will be thrown if an event got executed, but
 * got an exception during the invocation of the method.
 */
public class EventInvokeException extends RuntimeException {

  /**
   * Unchecked, so invocation failures propagate without declarations.
   */
  public EventInvokeException() {
    super();
  }

  public EventInvokeException(String message) {
    super(message);
  }

  public EventInvokeException(String message, Throwable cause) {
    super(message, cause);
  }

  public EventInvokeException(Throwable cause) {
    super(cause);
  }

  public EventInvokeException(String message, Throwable cause, boolean enableSuppression,
                              boolean writableStackTrace) {
    super(message, cause, enableSuppression, writableStackTrace);
  }
}

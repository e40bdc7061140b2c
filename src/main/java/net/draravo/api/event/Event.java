package net.draravo.api.event;

/**
 * This interface represents an event.
 *
 * <p>Events are fired through the {@link EventService}.
 */
public interface Event {

}

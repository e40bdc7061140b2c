package net.draravo.api.event.events.client;

import net.draravo.api.event.Event;

/**
 * Event will be called when this client should shut down.
 *
 * <br>
 * Called when: Client is closing
 */
public class ShutdownEvent implements Event {

}

package net.draravo.api.event.events.client;

import net.draravo.api.event.Event;

/**
 * Fired at the start (PRE) and the end (POST) of every game tick.
 */
public class TickEvent implements Event {

  /**
   * Each tick fires one PRE and one POST event; listeners branch on this.
   */
  private final Phase phase;

  public TickEvent(Phase phase) {
    this.phase = phase;
  }

  public Phase getPhase() {
    return this.phase;
  }

  public enum Phase {
    PRE,
    POST
  }
}

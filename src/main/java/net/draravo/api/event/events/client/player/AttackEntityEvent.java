package net.draravo.api.event.events.client.player;

import net.draravo.api.event.Event;
import net.minecraft.entity.Entity;

/**
 * Fired when a living entity attacks another.
 */
public class AttackEntityEvent implements Event {

  /**
   * The attacked entity; the attacker is not kept in the event.
   */
  private final Entity target;

  public AttackEntityEvent(Entity target) {
    this.target = target;
  }
}

package net.draravo.api.event.events.client.player;

import net.draravo.api.event.Event;

/**
 * Fired when the player's field of view modifier is computed; listeners may replace it.
 */
public class FOVUpdateEvent implements Event {

  private float fov;

  public FOVUpdateEvent(float fov) {
    this.fov = fov;
  }

  public float getFov() {
    return this.fov;
  }

  /**
   * A later listener's setFov overwrites an earlier listener's value.
   */
  public void setFov(float fov) {
    this.fov = fov;
  }
}

package net.minecraft.client.renderer;

/**
 * Minecraft stand-in: keeps whether the entity display lists must be rebuilt.
 */
public class WorldRenderer {

  private boolean displayListEntitiesDirty = true;

  public void setDisplayListEntitiesDirty() {
    this.displayListEntitiesDirty = true;
  }

  public boolean isDisplayListEntitiesDirty() {
    boolean dirty = this.displayListEntitiesDirty;
    this.displayListEntitiesDirty = false;
    return dirty;
  }
}

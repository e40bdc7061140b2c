/*
 * Gives subclasses a size taken from the width and height attributes, clamped to the limits passed
 * to the constructor. draw calls drawModule with that size and the mouse position relative to the
 * module's top-left corner. The corner last drawn at is kept for getLastX and getLastY.
 */
package net.draravo.ingamegui.moduletypes;

import net.draravo.ingamegui.Module;

/**
 * A module whose size the player sets (attributes width and height, within its limits); it is drawn
 * with the mouse position relative to it.
 */
public abstract class ResizeableModule extends Module {

  private final short defaultWidth;
  private final short defaultHeight;
  private final short minWidth;
  private final short minHeight;
  private final short maxWidth;
  private final short maxHeight;
  private int lastX;
  private int lastY;

  public ResizeableModule(short defaultWidth, short defaultHeight, short minWidth, short minHeight, short maxWidth,
      short maxHeight) {
    this.defaultWidth = defaultWidth;
    this.defaultHeight = defaultHeight;
    this.minWidth = minWidth;
    this.minHeight = minHeight;
    this.maxWidth = maxWidth;
    this.maxHeight = maxHeight;
  }

  public abstract void drawModule(int x, int y, int rightX, int width, int height, int mouseX, int mouseY);

  @Override
  public void draw(int x, int y, int rightX) {
    this.lastX = x;
    this.lastY = y;
    // Outside the module menu, the mouse counts as being at 0,0, so the relative position passed
    // on is -x,-y.
    int mouseX = Module.getCurrentModuleGui() == null ? 0 : Module.getCurrentModuleGui().getMouseX();
    int mouseY = Module.getCurrentModuleGui() == null ? 0 : Module.getCurrentModuleGui().getMouseY();
    this.drawModule(x, y, rightX, (int) this.getWidth(), (int) this.getHeight(), mouseX - x, mouseY - y);
  }

  @Override
  public double getWidth() {
    // Clamps the stored or default width: with limits of 50 to 200, an attribute of 300 gives 200
    // and an attribute of 10 gives 50.
    return Math.max(this.minWidth, Math.min(this.maxWidth, Integer.parseInt(this.getAttribute("width", String.valueOf(this.defaultWidth)))));
  }

  @Override
  public double getHeight() {
    return Math.max(this.minHeight, Math.min(this.maxHeight, Integer.parseInt(this.getAttribute("height", String.valueOf(this.defaultHeight)))));
  }

  public int getLastX() {
    return this.lastX;
  }

  public int getLastY() {
    return this.lastY;
  }
}

package net.draravo.gui.elements;

import net.draravo.main.LabyMod;
import net.draravo.utils.ModColor;
import net.draravo.utils.Mouse;

/**
 * A vertical scrollbar for a list of equally tall entries: the wheel and dragging the bar scroll
 * the list; scrollY is how far the list is moved up (0 or less).
 */
public class Scrollbar {

  /**
   * Every entry is this many pixels tall; the wheel moves one entry per notch.
   */
  private final int entryHeight;
  private double left;
  private double top;
  private double right;
  private double bottom;
  private int entries;
  private double scrollY;
  private boolean dragging;
  private double dragStartMouseY;
  private double dragStartScrollY;
  private boolean bottomRequested;

  public Scrollbar(int entryHeight) {
    this.entryHeight = entryHeight;
  }

  public void setPosition(double left, double top, double right, double bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }

  /** Takes the number of entries; after requestBottom the list scrolls to its end. */
  public void update(int entries) {
    this.entries = entries;
    if (this.bottomRequested) {
      // Applied here, after the new entry count is known, so the end reached is that of the
      // current list.
      this.scrollY = -this.getMaxScroll();
      this.bottomRequested = false;
    }
    this.checkOutOfBorders();
  }

  private double getMaxScroll() {
    // Content height beyond the visible area, 0 if all fits: 10 entries of 12 in a 100-high area
    // give 20.
    return Math.max(0, this.entries * this.entryHeight - (this.bottom - this.top));
  }

  public void checkOutOfBorders() {
    // Needed after the entry count or the area shrinks, which can leave scrollY past the new end.
    this.scrollY = Math.max(-this.getMaxScroll(), Math.min(0, this.scrollY));
  }

  public double getScrollY() {
    return this.scrollY;
  }

  public void setScrollY(int scrollY) {
    // Not clamped here; the next update or checkOutOfBorders does that.
    this.scrollY = scrollY;
  }

  public void requestBottom() {
    this.bottomRequested = true;
  }

  public void draw() {
    double max = this.getMaxScroll();
    // No bar when everything fits; this also keeps max out of the divisor below.
    if (max <= 0) {
      return;
    }
    double height = this.bottom - this.top;
    // The bar's share of the track equals the visible share of the content, at least 10 pixels:
    // height 100 and max 20 give about 83.
    double barHeight = Math.max(10, height * height / (height + max));
    // scrollY 0 puts the bar at the top, -max at the bottom.
    double barTop = this.top + (height - barHeight) * (-this.scrollY / max);
    LabyMod.getInstance().getDrawUtils().drawRect(this.left, this.top, this.right, this.bottom, ModColor.toRGB(0, 0, 0, 100));
    LabyMod.getInstance().getDrawUtils().drawRect(this.left, barTop, this.right, barTop + barHeight, ModColor.toRGB(200, 200, 200, 200));
  }

  /** Clicking the bar's track starts a drag, dragging moves the list, releasing ends it. */
  public void mouseAction(int mouseX, int mouseY, EnumMouseAction action) {
    switch (action) {
      case CLICKED:
        // The whole track counts, not just the bar; a click outside it ends any drag.
        this.dragging = mouseX >= this.left && mouseX <= this.right && mouseY >= this.top && mouseY <= this.bottom;
        this.dragStartMouseY = mouseY;
        this.dragStartScrollY = this.scrollY;
        break;
      case DRAGGING:
        if (this.dragging) {
          double height = this.bottom - this.top;
          double max = this.getMaxScroll();
          // Mouse movement is scaled by content over visible height, so the bar follows the mouse:
          // height 100 and max 20 turn 10 pixels of drag into 12.
          this.scrollY = this.dragStartScrollY - (mouseY - this.dragStartMouseY) * (height + max) / height;
          this.checkOutOfBorders();
        }
        break;
      case RELEASED:
        this.dragging = false;
        break;
    }
  }

  /** Scrolls by the mouse wheel, one entry a notch. */
  public void mouseInput() {
    double scroll = Mouse.getScroll();
    if (scroll != 0) {
      // A positive scroll moves scrollY toward 0, back toward the list's top.
      this.scrollY += scroll * this.entryHeight;
      this.checkOutOfBorders();
    }
  }

  public enum EnumMouseAction {
    CLICKED, DRAGGING, RELEASED
  }
}

package net.draravo.gui;

/**
 * The mod's achievement window in the top right corner; nothing in this version queues an
 * achievement for it, so each frame's update finds the window closed.
 */
public class GuiCustomAchievement {

  /**
   * Empty, so calling it each frame costs nothing.
   */
  public void updateAchievementWindow() {
  }
}

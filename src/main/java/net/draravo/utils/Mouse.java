package net.draravo.utils;

import java.util.HashSet;
import java.util.Set;

import net.draravo.api.event.EventService;
import net.draravo.api.event.events.client.input.MouseInputEvent;

public final class Mouse {

  private static final Set<Integer> PRESSED_BUTTONS = new HashSet<>();

  /**
   * Only the latest scroll value is kept; events are not summed.
   */
  private static double scroll;
  private static long lastScroll;

  /**
   * @param button The button code
   * @return Returns {@code true} if the given button is pressed
   */
  public static boolean isButtonDown(int button) {
    return PRESSED_BUTTONS.contains(button);
  }

  /**
   * @return Returns the current scrolling value from the mouse wheel
   */
  public static double getScroll() {
    double scroll = Mouse.scroll;

    // A scroll older than 100 ms reads as 0, so a single wheel event stays visible for at most 100
    // ms.
    if (Mouse.lastScroll + 100L <= System.currentTimeMillis()) {
      scroll = 0;
    }

    return scroll;
  }

  public static void onMouseScroll(double scroll) {
    Mouse.scroll = scroll;
    lastScroll = System.currentTimeMillis();
  }

  public static void onMouseButton(int button, int action, int mode) {
    switch (action) {
      // release
      case 0:
        PRESSED_BUTTONS.remove(button);
        break;

      // press
      case 1:
        PRESSED_BUTTONS.add(button);
        break;
    }

    // The event is fired for every action, including ones that do not change the pressed set.
    EventService.getInstance().fireEvent(new MouseInputEvent(button, action, mode));
  }
}

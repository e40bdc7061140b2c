/*
 * Checks that a registered listener's methods get only events of their parameter's type, in
 * ascending priority order, and that an exception thrown by one method does not stop the rest.
 */
package net.draravo.api.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class EventServiceTest {

  static class First implements Event {
  }

  static class Second implements Event {
  }

  public static class Listener {
    final List<String> calls = new ArrayList<>();

    @Subscribe(priority = 5)
    public void late(First event) {
      this.calls.add("late");
    }

    @Subscribe(priority = -5)
    public void early(First event) {
      this.calls.add("early");
    }

    /**
     * Although private, this method is expected to run: at priority -1 it sits between -5 and 5,
     * and its exception must not keep "late" from running.
     */
    @Subscribe(priority = -1)
    private void failing(First event) {
      this.calls.add("failing");
      throw new IllegalStateException("this listener fails");
    }

    @Subscribe
    public void second(Second event) {
      this.calls.add("second");
    }

    /**
     * String is not an Event, so this method is expected to be skipped and "never" to stay out of
     * calls.
     */
    @Subscribe
    public void noEvent(String text) {
      this.calls.add("never");
    }
  }

  @Test
  void deliversByTypeInPriorityOrderPastAFailingListener() {
    Listener listener = new Listener();
    EventService.getInstance().registerListener(listener);

    EventService.getInstance().fireEvent(new First());
    EventService.getInstance().fireEvent(new Second());

    assertEquals(Arrays.asList("early", "failing", "late", "second"), listener.calls);
  }
}

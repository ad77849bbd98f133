/*
 * Wraps a single Calendar; the shared INSTANCE holds the Calendar from Calendar.getInstance()
 * taken when the class loads.
 */
package unnamed;

import java.util.Calendar;

public final class CalendarWrapper {

  public static final CalendarWrapper INSTANCE = new CalendarWrapper(Calendar.getInstance());

  public final Calendar calendar;

  public CalendarWrapper(Calendar calendar) {
    this.calendar = calendar;

  }
}

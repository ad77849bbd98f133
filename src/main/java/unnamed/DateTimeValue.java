package unnamed;

import org.joda.time.base.BaseDateTime;
import org.joda.time.DateTimeZone;

/** A date and time in a given zone, as the API's "/Date(millis+hhmm)/" values carry them. */
public class DateTimeValue extends BaseDateTime {
    public DateTimeValue(long millis, DateTimeZone zone) {
        super(millis, zone);
    }
}

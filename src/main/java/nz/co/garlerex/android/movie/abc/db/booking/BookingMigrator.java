package nz.co.garlerex.android.movie.abc.db.booking;

import java.util.Collections;
import java.util.List;

/** Moves stored bookings to the current format; a failed migration gives no bookings. */
public class BookingMigrator {
    public static List recover(Throwable t) {
        return Collections.emptyList();
    }
}

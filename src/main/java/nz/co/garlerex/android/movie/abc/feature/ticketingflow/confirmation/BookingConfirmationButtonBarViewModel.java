package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation;

import java.util.Collections;
import java.util.List;

/** Button bar of the booking confirmation; a failed load shows no buttons. */
public class BookingConfirmationButtonBarViewModel {
    public static List recover(Throwable t) {
        return Collections.emptyList();
    }
}

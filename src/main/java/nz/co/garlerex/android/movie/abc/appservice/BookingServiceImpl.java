package nz.co.garlerex.android.movie.abc.appservice;

import android.util.Log;

import unnamed.ErrorLogger;
import unnamed.LoyaltyMember;

/** Booking service: logs the loyalty member that a booking request answers with, and its errors. */
public class BookingServiceImpl {
    public static void handleResponse(LoyaltyMember member) {
        Log.d("BookingServiceImpl", "Member updated: " + member.getMemberId());
    }

    public static void handleError(Throwable t) {
        ErrorLogger.log(t);
    }
}

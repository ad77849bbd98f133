package nz.co.garlerex.android.movie.abc.appservice;

import java.util.List;

import unnamed.ErrorLogger;

/** Sends tracking events; a failed send is logged. */
public class TrackingServiceImpl {
    public static void logSendFailure(TrackingServiceImpl service, List events, Throwable t) {
        ErrorLogger.log(t);
    }
}

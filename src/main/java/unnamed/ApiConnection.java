package unnamed;

import com.google.android.gms.common.ConnectionResult;

/** A registered API connection; keeps the failure that ended it. */
public final class ApiConnection {
    public ConnectionResult failure;

    public void handleConnectionFailure(ConnectionResult result, Exception exception) {
        failure = result;
    }
}

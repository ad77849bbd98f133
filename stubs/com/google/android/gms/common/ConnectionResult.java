// Stand-in for Play services' connection result: an error code, 0 meaning success.
package com.google.android.gms.common;

public class ConnectionResult {
    public final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean p0() {
        return errorCode == 0;
    }
}

// Stand-in for the Airship SDK's logger: hands on to android.util.Log.
package com.urbanairship;

import android.util.Log;

public final class UALog {
    private static final String TAG = "Airship";

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void e(Throwable t, String message) {
        Log.e(TAG, message, t);
    }
}

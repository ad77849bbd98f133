// Stand-in for androidx.core.app.ActivityCompat (androidx core AAR is not served): hands on to the platform.
package androidx.core.app;

import android.app.Activity;

public final class ActivityCompat {
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}

/*
 * Reads manifest meta-data for the app and its activities through the package manager. Each lookup
 * returns null on any exception, so callers treat a failed lookup like missing data.
 * isLocalStorageEnabled builds on getApplicationInfo and reads one boolean meta-data key.
 */
package unnamed;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.urbanairship.UAirship;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public final class UAirshipPackageUtils {
    public static boolean isLocalStorageEnabled() {
        ApplicationInfo applicationInfo = getApplicationInfo();
        // The result is false when the info or its meta-data is null or the key is absent; the
        // manifest must set the key to true for this to return true.
        if (applicationInfo == null || applicationInfo.metaData == null || !applicationInfo.metaData.getBoolean("com.urbanairship.webview.ENABLE_LOCAL_STORAGE", false)) {
            return false;
        }
        return true;
    }

    @Nullable
    public static ApplicationInfo getApplicationInfo() {
        try {
            // Without GET_META_DATA, metaData would be null. Any exception turns into null.
            return UAirship.b().getPackageManager().getApplicationInfo(UAirship.e(), PackageManager.GET_META_DATA);
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public static ActivityInfo getActivityInfo(@NonNull Class activityClass) {
        // getCanonicalName is null for anonymous and local classes. Such classes cannot be named
        // as a component, so the method returns null before any lookup.
        if (activityClass.getCanonicalName() == null) {
            return null;
        }
        ComponentName componentName = new ComponentName(UAirship.e(), activityClass.getCanonicalName());
        try {
            // GET_META_DATA is requested here as well, so the returned ActivityInfo carries the
            // activity's meta-data. A lookup for an unknown component throws, and that exception
            // becomes null like any other.
            return UAirship.b().getPackageManager().getActivityInfo(componentName, PackageManager.GET_META_DATA);
        } catch (Exception e) {
            return null;
        }
    }
}

// Stand-in for the Airship SDK's UAirship (SDK not served, not rebuilt): the shared instance over the running
// application, with the components the project's code reads.
package com.urbanairship;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;

import unnamed.DefaultIconLoader;
import unnamed.IconLoader;

public final class UAirship {
    private static UAirship shared;
    private final IconLoader iconLoader = new DefaultIconLoader();
    /** The configured app store link; null uses the platform's store. */
    public Uri d;
    public final com.urbanairship.push.b h = new com.urbanairship.push.b();
    public final com.urbanairship.channel.a i = new com.urbanairship.channel.a();
    public Object j;
    public Object k;
    public final com.urbanairship.locale.a q = new com.urbanairship.locale.a();
    public final com.urbanairship.contacts.a s = new com.urbanairship.contacts.a();
    public Object t;

    public static synchronized UAirship j() {
        if (shared == null) {
            shared = new UAirship();
        }
        return shared;
    }

    /** The running application's context (the SDK starts with the application; here it is asked for). */
    public static Context b() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application", e);
        }
    }

    public static String e() {
        return b().getPackageName();
    }

    public static PackageInfo d() {
        try {
            return b().getPackageManager().getPackageInfo(e(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** The platform: 1 Amazon, 2 Android. */
    public int f() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER) ? 1 : 2;
    }

    public IconLoader c() {
        return iconLoader;
    }
}

// Stand-in for androidx.core.content.ContextCompat (androidx core AAR is not served): hands on to the platform.
package androidx.core.content;

import android.content.Context;

public final class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}

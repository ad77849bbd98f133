// Stand-in for androidx.core.view.accessibility.AccessibilityNodeInfoCompat (androidx core AAR is not served): the click action's id.
package androidx.core.view.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityNodeInfoCompat {
    public static final class AccessibilityActionCompat {
        public static final AccessibilityActionCompat ACTION_CLICK = new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK);
        public final int id;

        AccessibilityActionCompat(int id) {
            this.id = id;
        }
    }
}

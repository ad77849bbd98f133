// Stand-in for androidx.core.util.ObjectsCompat (androidx core AAR is not served): hands on to java.util.Objects.
package androidx.core.util;

import java.util.Objects;

public final class ObjectsCompat {
    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int hash(Object... values) {
        return Objects.hash(values);
    }
}

// Stand-in for androidx.core.util.Supplier (androidx core AAR is not served).
package androidx.core.util;

public interface Supplier<T> {
    T get();
}

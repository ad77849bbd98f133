package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's parameter null checks, as the compiled lambdas call them. */
public final class KotlinPreconditions {
    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}

/*
 * Passes a value straight to a Kotlin function. The three methods are identical: each invokes the
 * function once with the value and keeps nothing.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings;

import kotlin.jvm.functions.Function1;

/** Delivers stored ratings to their handlers. */
public class RatingRepositoryImpl {
    public static void deliverToHandler(Object value, Function1 fn) {
        fn.invoke(value);
    }

    public static void deliverToListener(Object value, Function1 fn) {
        fn.invoke(value);
    }

    public static void deliverToObserver(Object value, Function1 fn) {
        fn.invoke(value);
    }
}

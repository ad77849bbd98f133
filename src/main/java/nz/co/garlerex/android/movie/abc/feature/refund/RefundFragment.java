/*
 * Passes a value straight to a Kotlin function. The three methods are identical: each invokes the
 * function once with the value and keeps nothing.
 */
package nz.co.garlerex.android.movie.abc.feature.refund;

import kotlin.jvm.functions.Function1;

/** Delivers refund state to the refund screen. */
public class RefundFragment {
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

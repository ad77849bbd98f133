/*
 * Four static helpers, each calling the given function once with the value on the caller's thread
 * and ignoring what it returns. They differ only in name.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltymessage;

import kotlin.jvm.functions.Function1;

/** Delivers loyalty messages to the function that handles them. */
public class LoyaltyMessageController {
    public static void deliverToHandler(Object value, Function1 fn) {
        fn.invoke(value);
    }

    public static void deliverToListener(Object value, Function1 fn) {
        fn.invoke(value);
    }

    public static void deliverToObserver(Object value, Function1 fn) {
        fn.invoke(value);
    }

    public static void deliverToCallback(Object value, Function1 fn) {
        fn.invoke(value);
    }
}

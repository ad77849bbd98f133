/*
 * Six static helpers, each calling the given function once with the value, synchronously on the
 * caller's thread, and ignoring what it returns. They differ only in name, and none checks for
 * null, so a null function throws a NullPointerException.
 */
package nz.co.garlerex.android.movie.abc.feature.menudrawer;

import kotlin.jvm.functions.Function1;

/** Delivers the menu drawer state to its handlers. */
public class MenuDrawerViewModelImpl {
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

    public static void deliverToReceiver(Object value, Function1 fn) {
        fn.invoke(value);
    }

    public static void deliverToSubscriber(Object value, Function1 fn) {
        fn.invoke(value);
    }
}

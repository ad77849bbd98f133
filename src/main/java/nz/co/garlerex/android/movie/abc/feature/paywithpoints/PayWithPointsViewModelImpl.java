package nz.co.garlerex.android.movie.abc.feature.paywithpoints;

import kotlin.jvm.functions.Function1;

/** Delivers pay with points results to their handler. */
public class PayWithPointsViewModelImpl {
    public static void deliverToHandler(Object value, Function1 fn) {
        fn.invoke(value);
    }
}

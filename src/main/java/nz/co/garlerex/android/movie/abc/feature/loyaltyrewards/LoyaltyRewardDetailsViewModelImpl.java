package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import kotlin.jvm.functions.Function1;

/** Delivers loyalty reward details to their handler. */
public class LoyaltyRewardDetailsViewModelImpl {
    public static void deliverToHandler(Object value, Function1 fn) {
        fn.invoke(value);
    }
}

package nz.co.garlerex.android.movie.abc.ui.fragments.wizard;

import kotlin.jvm.functions.Function1;

/** Maps the seat selection wizard's stream values through the given functions. */
public class WizardSeatSelectionFragment {
    public static Object mapWithTransform(Object value, Function1 fn) {
        return fn.invoke(value);
    }

    public static Object mapWithConverter(Object value, Function1 fn) {
        return fn.invoke(value);
    }

    public static Object mapWithSelector(Object value, Function1 fn) {
        return fn.invoke(value);
    }
}

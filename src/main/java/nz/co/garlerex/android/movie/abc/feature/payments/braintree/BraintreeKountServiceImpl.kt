package nz.co.garlerex.android.movie.abc.feature.payments.braintree

import nz.co.garlerex.android.movie.abc.utils.Optional

/** Kount device data for Braintree payments; a failed part gives none. */
class BraintreeKountServiceImpl {
    companion object {
        /** The three parts, each null when absent. */
        @JvmStatic
        fun combine(a: Optional<*>, b: Optional<*>, c: Optional<*>) = Triple(a.toNullable(), b.toNullable(), c.toNullable())

        @JvmStatic
        fun recover(t: Throwable) = Optional.None

        @JvmStatic
        fun recoverFailure(t: Throwable) = Optional.None

        @JvmStatic
        fun deliverToHandler(value: Any?, fn: (Any?) -> Any?) {
            fn(value)
        }
    }
}

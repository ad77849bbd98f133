/*
 * Holds refund screen state. buildState pairs a booking with its items, and recordRefund stores
 * the refunded booking info on the model and then completes the emitter.
 */
package nz.co.garlerex.android.movie.abc.feature.refund

import io.reactivex.internal.operators.completable.b
import nz.co.garlerex.android.movie.abc.models.Booking

/** Refund screen state. */
class RefundViewModelImpl {
    /**
     * Null until recordRefund runs.
     */
    var refunded: BookingInfo? = null

    class BookingInfo(val booking: Booking)

    class State(val booking: Booking, val items: List<*>)

    companion object {
        @JvmStatic
        fun buildState(booking: Booking, items: List<*>) = State(booking, items)

        /** Records the refund of [info] and completes. */
        @JvmStatic
        fun recordRefund(model: RefundViewModelImpl, info: BookingInfo, emitter: b.a) {
            // Stored first, so code run on completion already sees refunded set.
            model.refunded = info
            emitter.onComplete()
        }
    }
}

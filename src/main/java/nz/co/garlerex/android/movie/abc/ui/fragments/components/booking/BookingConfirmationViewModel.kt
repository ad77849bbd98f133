package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import io.reactivex.internal.operators.single.b
import nz.co.garlerex.android.movie.abc.models.Booking

/** Booking confirmation screen state. */
class BookingConfirmationViewModel {
    var booking: Booking? = null

    class BookingInfo(val booking: Booking)

    companion object {
        /** Shows the booking of [info] and emits it. */
        @JvmStatic
        fun showBooking(model: BookingConfirmationViewModel, info: BookingInfo, emitter: b.a) {
            model.booking = info.booking
            emitter.onSuccess(info.booking)
        }
    }
}

package nz.co.garlerex.android.movie.abc.utils

import io.reactivex.internal.operators.single.b
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingSettingsService
import nz.co.garlerex.android.movie.abc.models.Booking

/** Helpers over bookings. */
object BookingUtilsKt {
    @JvmStatic
    fun mapWithTransform(value: Any?, fn: (Any?) -> Any?): Any? = fn(value)

    /** Emits the purchase flow that the settings give for [booking]. */
    @JvmStatic
    fun emitPurchaseFlowType(booking: Booking, settings: UiFlowSettings, emitter: b.a) = emitter.onSuccess(settings.flowType)

    /** Emits [booking] as the one to rate, or none while ratings are off. */
    @JvmStatic
    fun emitBookingToRate(settings: IRatingSettingsService, booking: Booking, emitter: b.a) =
        emitter.onSuccess(if (settings.isRatingEnabled) Optional.Some(booking) else Optional.None)
}

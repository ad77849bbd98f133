package nz.co.garlerex.android.movie.abc.dataprovider.data

import com.google.inject.Singleton

/**
 * The order being made; one instance for the whole app.
 */
@Singleton
class OrderState {
    var cinemaId: String? = null
}

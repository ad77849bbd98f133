package nz.co.garlerex.android.movie.abc.feature.userSessionManager

import android.content.Context
import com.google.inject.Inject

class OrderIdStorage @Inject constructor(private val context: Context) {
    /** The id of the order in progress, null without one. */
    val orderId: String? get() = context.getSharedPreferences("order", Context.MODE_PRIVATE).getString("orderId", null)
}

package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

/** The order summary; its checkout button goes to [OnCheckoutListener]. */
class OrderSummaryFragment {
    fun interface OnCheckoutListener {
        fun onCheckoutClick()
    }
}

package nz.co.garlerex.android.movie.abc.ui.fragments.wizard

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryFragment

/** The booking wizard: the step it shows. */
class VistaWizardFragment {
    var step = 0

    companion object {
        /** Checkout from the order summary moves on to the next step. */
        @JvmStatic
        fun moveToNextStep(wizard: VistaWizardFragment, summary: OrderSummaryFragment) {
            wizard.step++
        }
    }
}

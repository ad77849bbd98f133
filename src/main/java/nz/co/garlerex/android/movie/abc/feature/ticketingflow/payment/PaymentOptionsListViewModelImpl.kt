/*
 * Keeps the partial payments approved so far. addApprovedPayment appends the payment to the
 * model's list, in approval order with duplicates kept, and then completes the emitter.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import io.reactivex.internal.operators.completable.b
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment

/** The payment options screen: the partial payments approved so far. */
class PaymentOptionsListViewModelImpl {
    val approvedPartialPayments = ArrayList<PartialPayment>()

    companion object {
        @JvmStatic
        fun addApprovedPayment(model: PaymentOptionsListViewModelImpl, payment: PartialPayment, emitter: b.a) {
            model.approvedPartialPayments.add(payment)
            emitter.onComplete()
        }
    }
}

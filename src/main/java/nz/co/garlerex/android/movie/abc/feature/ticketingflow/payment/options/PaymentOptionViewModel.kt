/*
 * Gives each payment option a shared default state for data binding and Rx. The option starts
 * valid and enabled, with no selection and not selected. select publishes the option itself on
 * selectEvent so that subscribers can react.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Holds the state every payment option shares. An option without input is valid until its
 * validatePaymentInfo says otherwise.
 */
abstract class PaymentOptionViewModel(
        override var title: String,
        override val identifier: String,
        override val type: PaymentOptionType) : IPaymentOptionViewModel {

    /**
     * As a BehaviorSubject, it hands each new subscriber the latest validity at once, and that is
     * true before any check.
     */
    override val paymentInfoIsValid: Subject<Boolean> = BehaviorSubject.createDefault(true)
    override val paymentOptionDetail = ObservableField<String>()
    override val paymentOptionImageResId = ObservableField<Int>()
    override val optionHasSelection = ObservableBoolean()
    override val optionIsSelected = ObservableBoolean()
    override val optionIsEnabled = ObservableBoolean(true)
    override val supportsPartialPayment = true
    override val supportsMultipleUse = false
    /**
     * As a PublishSubject, it reaches only subscribers present when select runs; earlier
     * selections are not replayed.
     */
    override val selectEvent: Subject<IPaymentOptionViewModel> = PublishSubject.create()
    override val isWebPayment = false

    /**
     * Empty here, so paymentInfoIsValid keeps emitting true unless a subclass overrides this.
     */
    override fun validatePaymentInfo() {}

    override fun select() {
        selectEvent.onNext(this)
    }
}

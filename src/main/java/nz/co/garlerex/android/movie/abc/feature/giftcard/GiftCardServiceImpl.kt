package nz.co.garlerex.android.movie.abc.feature.giftcard

import com.google.inject.Inject
import io.reactivex.Single
import io.reactivex.internal.operators.single.b
import io.reactivex.schedulers.Schedulers
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.service.ConnectApiBase

/**
 * Asks the API server for the card's balance; an unknown card or a wrong PIN fails with the HTTP
 * status.
 */
class GiftCardServiceImpl @Inject constructor(settings: ConnectivitySettings) : ConnectApiBase(settings), GiftCardService {

    override fun getBalance(cardNumber: String, pin: String?): Single<GiftCardBalance> = Single.create<Any?> {
        send(get(this, "giftcards/$cardNumber/balance", if (pin == null) emptyMap() else mapOf("pin" to pin)),
                GiftCardBalance::class.java, b.a(it))
    }.map { it as GiftCardBalance }.subscribeOn(Schedulers.io())
}

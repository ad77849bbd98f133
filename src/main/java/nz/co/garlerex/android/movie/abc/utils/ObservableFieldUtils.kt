package nz.co.garlerex.android.movie.abc.utils

import androidx.databinding.ObservableField
import io.reactivex.Observable

/**
 * Emits the field's current value on subscription and each later change; null values are skipped.
 */
fun <T : Any> ObservableField<T>.toRx(): Observable<T> = Observable.create { emitter ->
    val callback: (ObservableField<T>) -> Unit = { field -> field.get()?.let { emitter.onNext(it) } }
    addOnPropertyChangedCallback(callback)
    emitter.setCancellable { removeOnPropertyChangedCallback(callback) }
    callback(this)
}

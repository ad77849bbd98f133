package nz.co.garlerex.android.movie.abc.utils

import androidx.databinding.ObservableField
import io.reactivex.Observable
import androidx.databinding.Observable as BindingObservable

/**
 * Emits the field's current value on subscription and each later change; null values are skipped.
 */
fun <T : Any> ObservableField<T>.toRx(): Observable<T> = Observable.create { emitter ->
    val callback = object : BindingObservable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: BindingObservable?, propertyId: Int) {
            get()?.let { emitter.onNext(it) }
        }
    }
    addOnPropertyChangedCallback(callback)
    emitter.setCancellable { removeOnPropertyChangedCallback(callback) }
    callback.onPropertyChanged(this, 0)
}

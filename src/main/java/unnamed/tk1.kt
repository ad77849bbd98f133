package unnamed

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer

/**
 * An Observable with the factories the permission flow uses: E wraps a source, s emits one item.
 */
abstract class tk1<T> : Observable<T>() {
    companion object {
        @JvmStatic
        fun <T> E(source: ObservableSource<T>): tk1<T> = object : tk1<T>() {
            override fun subscribeActual(observer: Observer<in T>) = source.subscribe(observer)
        }

        @JvmStatic
        fun <T> s(item: T): tk1<T> = E(Observable.just(item))
    }
}

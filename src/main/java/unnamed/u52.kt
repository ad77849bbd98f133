package unnamed

import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * Turns each trigger item into a request of the permissions, emitting whether all were granted.
 */
class u52(private val requester: w52, private val permissions: Array<String>) {
    fun a(upstream: Observable<*>): ObservableSource<Boolean> = upstream.flatMap { requester.a(permissions) }
}

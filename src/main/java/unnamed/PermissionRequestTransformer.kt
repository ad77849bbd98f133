package unnamed

import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * Turns each trigger item into a request of the permissions, emitting whether all were granted.
 */
class PermissionRequestTransformer(private val requester: PermissionRequester, private val permissions: Array<String>) {
    fun apply(upstream: Observable<*>): ObservableSource<Boolean> = upstream.flatMap { requester.request(permissions) }
}

package unnamed

/** Listener for a task's successful result. */
interface OnSuccessListener {
    fun onSuccess(result: Any?)
}

/** Callback run once a view has settled. */
interface ViewSettledCallback {
    fun onSettled()
}

/** Callback run once a page has settled. */
interface PageSettledCallback {
    fun onSettled()
}

/** Receiver of one value. */
interface ValueReceiver {
    fun accept(value: Any?)
}

/** The value handed to [i60.a] handlers. */
class gw1

class i60 {
    interface a {
        fun f(gw: gw1)
    }
}

/** Body of a Completable.create block. */
interface CompletableBody {
    fun subscribe(emitter: io.reactivex.internal.operators.completable.b.a)
}

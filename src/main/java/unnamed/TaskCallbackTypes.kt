package unnamed

/** Listener for a task's successful result. */
interface um1 {
    fun onSuccess(result: Any?)
}

/** Callback run once a view has settled. */
interface c7 {
    fun d()
}

/** Callback run once a page has settled. */
interface vy {
    fun d()
}

typealias x42 = io.reactivex.functions.Consumer<Any?>

/** Receiver of one value. */
interface p42 {
    fun accept(o: Any?)
}

typealias ne2 = io.reactivex.SingleOnSubscribe<Any?>
typealias ge2 = io.reactivex.SingleEmitter<Any?>

/** The value handed to [i60.a] handlers. */
class gw1

class i60 {
    interface a {
        fun f(gw: gw1)
    }
}

class gk2 {
    /** Body of a Completable.create block. */
    interface a {
        fun c(emitter: io.reactivex.internal.operators.completable.b.a)
    }
}

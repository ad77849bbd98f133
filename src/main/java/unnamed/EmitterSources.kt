package unnamed

/** Body of a Single.create block; the program adapts it as `Single.create { source.subscribe(single.b.a(it)) }`. */
interface SingleEmitterSource {
    fun subscribe(emitter: SingleResultEmitter)
}

/** The emitter a [SingleEmitterSource] receives. */
interface SingleResultEmitter : io.reactivex.SingleEmitter<Any?>

/** Body of a Completable.create block that gets its emitter as a completion callback. */
interface CompletableEmitterSource {
    fun onComplete(callback: io.reactivex.internal.operators.completable.b.a)
}

/** Body of a Completable.create block run as an action. */
interface CompletableSubscribeAction {
    fun onAction(emitter: io.reactivex.internal.operators.completable.b.a)
}

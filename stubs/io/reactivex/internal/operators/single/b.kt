// Stand-in for RxJava's obfuscated single-create emitter holder: b.a hands each call on to the served SingleEmitter.
package io.reactivex.internal.operators.single

class b {
    class a(e: io.reactivex.SingleEmitter<Any?>) : io.reactivex.SingleEmitter<Any?> by e, unnamed.SingleResultEmitter
}

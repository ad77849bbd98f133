// Stand-in for RxJava's obfuscated completable-create emitter holder: b.a hands each call on to the served CompletableEmitter.
package io.reactivex.internal.operators.completable

class b {
    class a(e: io.reactivex.CompletableEmitter) : io.reactivex.CompletableEmitter by e
}

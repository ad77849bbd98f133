package unnamed

import io.reactivex.SingleSource
import io.reactivex.rxkotlin.zipWith as pairWith

typealias Single<T> = io.reactivex.Single<T>
typealias Completable = io.reactivex.Completable
typealias BehaviorSubject<T> = io.reactivex.subjects.BehaviorSubject<T>
typealias Instant = org.joda.time.Instant

/** Pairs this Single's value with other's. */
fun <T : Any, U : Any> Single<T>.zipWith(other: SingleSource<U>): Single<Pair<T, U>> = pairWith(other)

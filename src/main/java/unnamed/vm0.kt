package unnamed

typealias vm0<A, B> = (A) -> B
typealias i41<R> = kotlin.jvm.internal.Lambda<R>
typealias gf2 = okio.Source
typealias ak = okio.Buffer
typealias co2 = okio.Timeout

class vf2 {
    /** A state whose count [b] a reducer lowers. */
    data class d(@JvmField val b: Int) {
        fun b(b: Int) = d(b)
    }
}

/*
 * Holds either a value or None; toNullable gives the value, or null for None.
 */
package nz.co.garlerex.android.movie.abc.utils

sealed class Optional<out T> {
    object None : Optional<Nothing>()

    data class Some<out T>(val value: T) : Optional<T>()

    fun toNullable(): T? = (this as? Some<T>)?.value
}

// Stand-in for androidx.databinding.ObservableField (the databinding runtime AAR is not served): a value that tells its callbacks when it changes.
package androidx.databinding

open class ObservableField<T>(private var value: T? = null) {
    private val callbacks = mutableListOf<(ObservableField<T>) -> Unit>()

    fun get(): T? = value

    fun set(value: T?) {
        if (value != this.value) {
            this.value = value
            callbacks.toList().forEach { it(this) }
        }
    }

    fun addOnPropertyChangedCallback(callback: (ObservableField<T>) -> Unit) { callbacks.add(callback) }

    fun removeOnPropertyChangedCallback(callback: (ObservableField<T>) -> Unit) { callbacks.remove(callback) }
}

// Stand-in for androidx.databinding.ObservableField (the databinding runtime AAR is not served): a value that tells its callbacks when it changes.
package androidx.databinding

open class ObservableField<T>(private var value: T? = null) : Observable {
    private val callbacks = mutableListOf<Observable.OnPropertyChangedCallback>()

    fun get(): T? = value

    fun set(value: T?) {
        if (value != this.value) {
            this.value = value
            callbacks.toList().forEach { it.onPropertyChanged(this, 0) }
        }
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) { callbacks.add(callback) }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) { callbacks.remove(callback) }
}

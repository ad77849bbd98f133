// Stand-in for androidx.databinding.ObservableBoolean (the databinding runtime AAR is not served).
package androidx.databinding

class ObservableBoolean(private var value: Boolean = false) {
    fun get() = value

    fun set(value: Boolean) { this.value = value }
}

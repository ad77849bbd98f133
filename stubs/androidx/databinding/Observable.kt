// Stand-in for androidx.databinding.Observable (the databinding runtime AAR is not served): an object whose callbacks hear of its changes.
package androidx.databinding

interface Observable {
    fun addOnPropertyChangedCallback(callback: OnPropertyChangedCallback)

    fun removeOnPropertyChangedCallback(callback: OnPropertyChangedCallback)

    abstract class OnPropertyChangedCallback {
        abstract fun onPropertyChanged(sender: Observable?, propertyId: Int)
    }
}

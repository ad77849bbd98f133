package unnamed

import android.app.Fragment

/** A pager tab that can show an empty state; [b_3] is its view model. */
class si : Fragment() {
    @JvmField
    val b_3 = ViewModel()

    class ViewModel {
        @JvmField
        val a = State()
    }

    class State {
        var value = wi.VISIBLE
    }
}

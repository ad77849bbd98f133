package unnamed

import android.app.Fragment

/** A pager tab that can show an empty state; [viewModel] is its view model. */
class EmptyStateTab : Fragment() {
    @JvmField
    val viewModel = ViewModel()

    class ViewModel {
        @JvmField
        val emptyState = State()
    }

    class State {
        var value = EmptyStateVisibility.VISIBLE
    }
}

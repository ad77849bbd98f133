package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Lowers count by one but never below zero, so 3 becomes 2 and 0 stays 0.
 */
object ClampedDecrementReducer : Lambda<CountState>(1), (CountState) -> CountState {

    override fun invoke(state: CountState): CountState =
        state.copy(count = maxOf(state.count - 1, 0))
}

package unnamed

/**
 * Lowers b by one but never below zero, so 3 becomes 2 and 0 stays 0.
 */
object ClampedDecrementReducer : i41<vf2.d>(1), vm0<vf2.d, vf2.d> {

    override fun invoke(state: vf2.d): vf2.d =
        state.b(maxOf(state.b - 1, 0))
}

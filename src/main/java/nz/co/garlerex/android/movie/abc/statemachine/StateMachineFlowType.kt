package nz.co.garlerex.android.movie.abc.statemachine

/** The purchase flows the state machine runs. */
enum class StateMachineFlowType {
    TICKETING,
    CONCESSIONS
}

package nz.co.garlerex.android.movie.abc.purchaseflow

import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType
import unnamed.ErrorLogger

/** Purchase flow state: the flow that was started. */
class PurchaseFlowViewModel {
    var flowType: StateMachineFlowType? = null

    companion object {
        @JvmStatic
        fun handleError(t: Throwable) = ErrorLogger.log(t)

        /** Starts the flow [type] once its start is [allowed]. */
        @JvmStatic
        fun startFlowIfAllowed(model: PurchaseFlowViewModel, type: StateMachineFlowType, allowed: Boolean) {
            if (allowed) model.flowType = type
        }
    }
}

/*
 * In-memory UI flow settings shared as one Guice singleton; starts with the ticketing flow and
 * ratings on, and answers IRatingSettingsService.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings

import com.google.inject.Singleton
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingSettingsService
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType

@Singleton
class UiFlowSettings : IRatingSettingsService {
    var flowType = StateMachineFlowType.TICKETING
    override var isRatingEnabled = true
}

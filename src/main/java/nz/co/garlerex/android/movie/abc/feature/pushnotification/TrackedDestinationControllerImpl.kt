/*
 * Keeps the latest destination for each source in an insertion-ordered map. Tracking a source
 * again replaces its destination but keeps the source's original position.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification

import unnamed.Destination

/** Keeps the last destination opened from each source. */
class TrackedDestinationControllerImpl {
    val destinations = LinkedHashMap<TrackingSource, Destination>()

    companion object {
        @JvmStatic
        fun trackDestination(controller: TrackedDestinationControllerImpl, source: TrackingSource, destination: Destination) {
            controller.destinations[source] = destination
        }
    }
}

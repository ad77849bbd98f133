package nz.co.garlerex.android.movie.abc.feature.pushnotification

import unnamed.j91

/** Keeps the last destination opened from each source. */
class TrackedDestinationControllerImpl {
    val destinations = LinkedHashMap<TrackingSource, j91>()

    companion object {
        @JvmStatic
        fun c(controller: TrackedDestinationControllerImpl, source: TrackingSource, destination: j91) {
            controller.destinations[source] = destination
        }
    }
}

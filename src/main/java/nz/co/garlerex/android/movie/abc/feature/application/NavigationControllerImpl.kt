/*
 * Opens a barcode scanner through an intent and turns its answer into a Single: showBarcodeScanner
 * adds a headless ScanResultFragment to the current activity from IContextProvider, hands it the
 * emitter and starts the scan for a result, and the fragment's onActivityResult completes the
 * emitter and removes itself. The companion holds static helpers that map an ActivityResultState
 * to a NavigationResult, test a result for RESULT_OK, and log errors.
 */
package nz.co.garlerex.android.movie.abc.feature.application

import android.app.Activity
import android.app.Fragment
import android.content.Intent
import com.google.inject.Inject
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.util.concurrent.CancellationException
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider
import nz.co.garlerex.android.movie.abc.utils.ActivityResultState
import unnamed.NavigationResult

class NavigationControllerImpl @Inject constructor(private val contextProvider: IContextProvider) : NavigationController {

    /**
     * Starts a barcode scanner app from the current activity through a headless fragment, which
     * receives the scanner's result. A cancelled scan fails with CancellationException.
     */
    override fun showBarcodeScanner(): Single<String> = Single.create { emitter ->
        val activity = checkNotNull(contextProvider.getCurrentActivity()) { "Activity should not be null" }
        // A new fragment per call, so each scan has its own emitter.
        val fragment = ScanResultFragment()
        fragment.emitter = emitter
        // commitNow attaches the fragment at once, which startActivityForResult on the next line
        // needs; a fragment not yet attached would throw IllegalStateException.
        activity.fragmentManager.beginTransaction().add(fragment, null).commitNow()
        // The request code 1 is not checked in onActivityResult.
        fragment.startActivityForResult(Intent(ACTION_SCAN), 1)
    }

    class ScanResultFragment : Fragment() {
        /**
         * Set by showBarcodeScanner before the fragment is added; while it is null, a result is
         * dropped.
         */
        var emitter: SingleEmitter<String>? = null

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            if (resultCode == Activity.RESULT_OK)
                // An OK result with no intent or no SCAN_RESULT extra succeeds with an empty
                // string.
                emitter?.onSuccess(data?.getStringExtra(SCAN_RESULT) ?: "")
            else
                emitter?.onError(CancellationException("Scan cancelled"))
            // Removes itself after either outcome, so a scan leaves no fragment behind.
            fragmentManager.beginTransaction().remove(this).commit()
        }
    }

    companion object {
        const val ACTION_SCAN = "com.google.zxing.client.android.SCAN"
        const val SCAN_RESULT = "SCAN_RESULT"

        @JvmStatic
        fun handleError(t: Throwable) = unnamed.ErrorLogger.log(t)

        /** The result a screen opened for a result gave back. */
        @JvmStatic
        fun mapResultState(state: ActivityResultState) = NavigationResult(state.resultCode, state.data)

        /**
         * This and the next three functions each delegate to mapResultState, so all four give the
         * same NavigationResult for a state.
         */
        @JvmStatic
        fun mapActivityResult(state: ActivityResultState) = mapResultState(state)

        @JvmStatic
        fun toResult(state: ActivityResultState) = mapResultState(state)

        @JvmStatic
        fun convertResult(state: ActivityResultState) = mapResultState(state)

        @JvmStatic
        fun fromResultState(state: ActivityResultState) = mapResultState(state)

        /** Whether the screen finished with RESULT_OK. */
        @JvmStatic
        fun mapNavigationResult(result: NavigationResult) = result.resultCode == Activity.RESULT_OK

        /** Emits the intent that opens the sign-in page of [request]. */
        @JvmStatic
        fun emitSignInIntent(service: net.openid.appauth.b, request: net.openid.appauth.a, emitter: io.reactivex.internal.operators.single.b.a) =
            emitter.onSuccess(service.a(request))
    }
}

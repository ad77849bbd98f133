/*
 * Reports connectivity by asking ConnectivityManager for the active network; no active network, or
 * one not connected, gives false.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager

/** Whether the device is online. */
class NetworkStatus {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun isConnected(context: Context): Boolean =
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
    }
}

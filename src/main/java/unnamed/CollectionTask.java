/*
 * Requests the collection page with merchant and session query parameters and counts only HTTP 200
 * as success. It then posts a CompletionNotifier to the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** One device data collection: loads the collection page for the merchant and session, then reports on the main thread. */
public final class CollectionTask implements Runnable {
    private final DeviceDataCollector collector;
    private final String sessionId;
    private final DeviceDataCollector.CompletionCallback callback;

    public CollectionTask(DeviceDataCollector collector, String sessionId, DeviceDataCollector.CompletionCallback callback) {
        this.collector = collector;
        this.sessionId = sessionId;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean succeeded;
        try {
            // Values go in unencoded; for example, merchant 42 and session ab give the URL
            // followed by ?m=42&s=ab.
            HttpURLConnection connection = (HttpURLConnection) new URL(collector.collectionUrl + "?m=" + collector.merchantId + "&s=" + sessionId).openConnection();
            // Any other status, redirects and 204 included, counts as failure.
            succeeded = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
            connection.disconnect();
        } catch (IOException e) {
            succeeded = false;
        }
        // Posting to the main looper makes the callback run on the UI thread whatever thread ran
        // this task. The error is null on success.
        new Handler(Looper.getMainLooper()).post(new CompletionNotifier(callback,
                succeeded ? null : DeviceDataCollector.ErrorCode.NETWORK_ERROR, collector, succeeded, null, sessionId));
    }
}

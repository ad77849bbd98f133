/*
 * Runs one fire-and-forget HTTP GET to a fixed ping endpoint, adding every params entry as a query
 * argument. The response code is read and the connection is closed, and failures end the thread
 * without being rethrown.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** Sends a ping with the given parameters as query arguments. */
public final class PingThread extends Thread {
    public final Map params;

    public PingThread(HashMap params) {
        this.params = params;
    }

    @Override
    public final void run() {
        Uri.Builder builder = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps").buildUpon();
        // Keys and values must be Strings; because a HashMap gives no fixed order, the parameter
        // order can vary.
        for (String key : (Set<String>) params.keySet()) {
            builder.appendQueryParameter(key, (String) params.get(key));
        }
        String uri = builder.build().toString();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
            try {
                int responseCode = connection.getResponseCode();
                if (responseCode < 200 || responseCode >= 300) {
                    new StringBuilder(String.valueOf(uri).length() + 65);
                }
            } finally {
                // Disconnect sits in finally so the connection is released even when
                // getResponseCode throws.
                connection.disconnect();
            }
        } catch (IndexOutOfBoundsException e) {
            new StringBuilder(String.valueOf(uri).length() + 32 + String.valueOf(e.getMessage()).length());
        } catch (IOException | RuntimeException e) {
            new StringBuilder(String.valueOf(uri).length() + 27 + String.valueOf(e.getMessage()).length());
        }
    }
}

/*
 * The mobile API client, built on ConnectApiBase. clientApiBus sends a GET of the path under the
 * base URL, with the params as its query, and emits the parsed answer. logApiCall writes the URL,
 * the params and the result to the info log and then completes.
 */
package nz.co.garlerex.android.movie.abc.service;

import android.util.Log;

import com.google.inject.Inject;

import java.util.Map;

import io.reactivex.internal.operators.single.b;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;

/** The mobile API client. */
public class MobileApiImpl extends ConnectApiBase {
    @Inject
    public MobileApiImpl(ConnectivitySettings settings) {
        super(settings);
    }

    public static void clientApiBus(MobileApiImpl api, String path, Class type, Map<String, String> params, b.a emitter) {
        send(get(api, path, params), type, emitter);
    }

    /** Logs an API call and its result, then completes. */
    public static void logApiCall(MobileApiImpl api, String path, Map params, String result,
                                  io.reactivex.internal.operators.completable.b.a emitter) {
        Log.i("MobileApi", api.settings.getBaseUrl() + path + " " + params + ": " + result);
        emitter.onComplete();
    }
}

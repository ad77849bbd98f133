/*
 * Adds connectApiClient to ConnectApiBase. It posts the params as JSON to the path under the base
 * URL and emits the answer parsed as the given type, or the error.
 */
package nz.co.garlerex.android.movie.abc.service;

import com.google.inject.Inject;

import java.util.Map;

import io.reactivex.internal.operators.single.b;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;

/** Base of the version 2 API clients, which post JSON. */
public class V2ApiBase extends ConnectApiBase {
    @Inject
    public V2ApiBase(ConnectivitySettings settings) {
        super(settings);
    }

    public static void connectApiClient(String path, Class type, Map params, V2ApiBase api, b.a emitter) {
        send(postJson(api, path, params), type, emitter);
    }
}

/*
 * Extends V2ApiBase with connectV3Api. Unlike its parent's POST, this sends a GET, with the params
 * as query parameters on the path under the base URL, and emits the parsed answer.
 */
package nz.co.garlerex.android.movie.abc.service.odata;

import com.google.inject.Inject;

import java.util.Map;

import io.reactivex.internal.operators.single.b;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.V2ApiBase;

/** The OData (version 3) API client, which queries with GET. */
public class ODataApiImpl extends V2ApiBase {
    @Inject
    public ODataApiImpl(ConnectivitySettings settings) {
        super(settings);
    }

    public static void connectV3Api(ODataApiImpl api, String path, Class type, Map<String, String> params, b.a emitter) {
        send(get(api, path, params), type, emitter);
    }
}

package nz.co.garlerex.android.movie.abc.service;

import com.google.gson.Gson;
import com.google.inject.Inject;

import java.io.IOException;
import java.util.Map;

import io.reactivex.internal.operators.single.b;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Base of the API clients: sends a request to the API server and emits its parsed answer. */
public class ConnectApiBase {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();
    public final ConnectivitySettings settings;

    @Inject
    public ConnectApiBase(ConnectivitySettings settings) {
        this.settings = settings;
    }

    /** Asks for an auth token: posts the params as JSON. */
    public static void authTokenApiClient(String path, Class type, Map params, ConnectApiBase api, b.a emitter) {
        send(postJson(api, path, params), type, emitter);
    }

    /** A GET of the path with the params as its query. */
    protected static Request.Builder get(ConnectApiBase api, String path, Map<String, String> params) {
        HttpUrl.Builder url = HttpUrl.get(api.settings.getBaseUrl() + path).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        return new Request.Builder().url(url.build());
    }

    /** A POST of the body as JSON to the path. */
    protected static Request.Builder postJson(ConnectApiBase api, String path, Object body) {
        return new Request.Builder().url(api.settings.getBaseUrl() + path)
                .post(RequestBody.create(gson.toJson(body), MediaType.get("application/json")));
    }

    /** Sends the request; emits its JSON answer as the type, or fails with the HTTP status. */
    public static void send(Request.Builder request, Class type, b.a emitter) {
        try (Response response = client.newCall(request.build()).execute()) {
            String body = response.body().string();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + ": " + body);
            }
            emitter.onSuccess(gson.fromJson(body, type));
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}

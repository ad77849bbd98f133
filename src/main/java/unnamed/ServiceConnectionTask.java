package unnamed;

import com.google.android.gms.common.api.a;
import com.google.android.gms.common.internal.b;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** One API client's connection to its service; sign-in sets the account accessor and scopes. */
public final class ServiceConnectionTask {
    public final Manager manager;
    public final Object apiKey;
    public final a.f client;
    public b accountAccessor;
    public Set scopes;
    public boolean serviceConnected;

    public ServiceConnectionTask(Manager manager, Object apiKey, a.f client) {
        this.manager = manager;
        this.apiKey = apiKey;
        this.client = client;
    }

    /** The connections in use, by API key. */
    public static final class Manager {
        public final Map<Object, ApiConnection> clients = new ConcurrentHashMap<>();
    }
}

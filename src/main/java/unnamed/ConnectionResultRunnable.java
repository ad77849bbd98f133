/*
 * Applies the result of a service connection to the ApiConnection registered under the task's key.
 * A failed result goes to that connection's failure handler. On success the task is marked
 * connected, and the client is then asked for its service with either the task's account accessor
 * and scopes or the client's own defaults.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionResultRunnable implements Runnable {
    public final ServiceConnectionTask task;
    public final ConnectionResult result;

    public ConnectionResultRunnable(ServiceConnectionTask task, ConnectionResult result) {
        this.task = task;
        this.result = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ApiConnection connection = task.manager.clients.get(task.apiKey);
        // If no connection is registered under the key, the result is dropped.
        if (connection != null) {
            if (!result.p0()) {
                connection.handleConnectionFailure(result, null);
                return;
            }
            // This flag is set before the check below, so that check always passes on this path.
            task.serviceConnected = true;
            com.google.android.gms.common.api.a.f client = task.client;
            if (client.e()) {
                if (task.serviceConnected) {
                    com.google.android.gms.common.internal.b accountAccessor = task.accountAccessor;
                    if (accountAccessor != null) {
                        client.h(accountAccessor, task.scopes);
                    }
                }
                return;
            }
            try {
                client.h(null, client.g());
            } catch (SecurityException e) {
                client.a("Failed to get service from broker.");
                connection.handleConnectionFailure(new ConnectionResult(10), null);
            }
        }
    }
}

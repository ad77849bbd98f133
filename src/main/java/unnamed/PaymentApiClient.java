package unnamed;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

/**
 * The gateway client that every payment client shares. The gateway hands its configuration (or
 * the error that kept it away) to setConfiguration; requests made before that wait for it.
 */
public final class PaymentApiClient implements TaskScheduler {
    public final String authorization;
    public final String sessionId;
    CardDetailsResult configuration;
    Exception configurationError;
    private ArrayList<ConfigurationRequest> waiting = new ArrayList<>();

    public PaymentApiClient(FragmentActivity activity, String authorization, String sessionId, String integration) {
        this.authorization = authorization;
        this.sessionId = sessionId;
    }

    public void runWithConfiguration(ConfigurationRequest request) {
        synchronized (this) {
            if (waiting != null) {
                waiting.add(request);
                return;
            }
        }
        request.run();
    }

    public void setConfiguration(CardDetailsResult configuration, Exception error) {
        ArrayList<ConfigurationRequest> ready;
        synchronized (this) {
            this.configuration = configuration;
            this.configurationError = error;
            ready = waiting;
            waiting = null;
        }
        if (ready != null) {
            for (ConfigurationRequest request : ready) {
                request.run();
            }
        }
    }

    @Override
    public void runInBackground(Runnable task) {
        new Thread(task).start();
    }
}

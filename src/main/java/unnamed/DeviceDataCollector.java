package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Kount device data collection settings; collections run on executor. */
public final class DeviceDataCollector {
    public enum Mode { COLLECT }

    public enum ErrorCode { CONTEXT_NOT_SET, NETWORK_ERROR }

    /** Hears how a collection ends. */
    public interface CompletionCallback {
        default void completed(String sessionId) {
        }

        default void failed(String sessionId, ErrorCode error) {
        }
    }

    public Context context;
    public int merchantId;
    public Mode mode;
    public int environment;
    public String collectionUrl;
    public Executor executor = Executors.newSingleThreadExecutor();
}

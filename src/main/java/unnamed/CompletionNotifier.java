/*
 * Calls completed with the session id on success, otherwise failed with the session id and error
 * code, on the thread it is posted to.
 */
package unnamed;

/** Tells a collection's completion callback how it ended. */
public final class CompletionNotifier implements Runnable {
    private final DeviceDataCollector.CompletionCallback callback;
    private final DeviceDataCollector.ErrorCode error;
    /**
     * Unboxed in run, so it must not be null.
     */
    private final Boolean succeeded;
    private final String sessionId;

    public CompletionNotifier(DeviceDataCollector.CompletionCallback callback, DeviceDataCollector.ErrorCode error, DeviceDataCollector collector, Boolean succeeded, String message, String sessionId) {
        this.callback = callback;
        this.error = error;
        this.succeeded = succeeded;
        this.sessionId = sessionId;
    }

    @Override
    public void run() {
        if (succeeded) {
            callback.completed(sessionId);
        } else {
            callback.failed(sessionId, error);
        }
    }
}

/*
 * Logs, then deletes every stored analytics event from the manager's event store database.
 */
package unnamed;

import com.urbanairship.UALog;

public final class DeleteAllEventsTask implements Runnable {

    public final AnalyticsManager analyticsManager;

    public DeleteAllEventsTask(AnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
    }

    @Override
    public void run() {
        UALog.i("Deleting all analytic events.");
        AnalyticsEventStore eventStore = analyticsManager.eventStore;
        // Holding eventLock keeps the delete from interleaving with other code that synchronizes
        // on the same lock.
        synchronized (eventStore.eventLock) {
            eventStore.database.deleteAll();
        }
    }

}
